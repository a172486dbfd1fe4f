/*
 * Binds the view_imageselector_image layout, whose root is a RatioRelativeLayout holding an
 * ImageView checkbox, a RoundedImageView imageView and a TextView tvDuration. bind looks the three
 * up by id in that order. A binding is built only when all three are present; otherwise an
 * exception names the first id that was missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.RatioRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewImageselectorImageBinding implements ViewBinding {
  @NonNull
  private final RatioRelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView tvDuration;

  /**
   * Only bind calls this, with each view already checked for null.
   */
  private ViewImageselectorImageBinding(@NonNull RatioRelativeLayout rootView,
      @NonNull ImageView checkbox, @NonNull RoundedImageView imageView,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imageView = imageView;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageselectorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageselectorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params still come from parent. addView attaches the
    // root when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_imageselector_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageselectorImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. For example, with checkbox present but imageView missing, the
    // break leaves id at imageView and tv_duration is never searched.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RatioRelativeLayout; otherwise it throws
      // ClassCastException.
      return new ViewImageselectorImageBinding((RatioRelativeLayout) rootView, checkbox, imageView,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
