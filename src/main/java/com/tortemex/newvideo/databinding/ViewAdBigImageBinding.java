/*
 * Binds the view_ad_big_image layout, a ConstraintLayout root holding a RoundedImageView,
 * imageView, and a TextView, tvTag. inflate creates the tree and hands it to bind, which requires
 * both views beneath the root and throws naming the first one it cannot find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewAdBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 大图广告
   */
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView tvTag;

  private ViewAdBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached. If attachToParent is
    // true, the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdBigImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the tag, so if both are missing the error names imageView.
      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The cast requires a ConstraintLayout
      // root.
      return new ViewAdBigImageBinding((ConstraintLayout) rootView, imageView, tvTag);
    }
    // id is the one whose lookup broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
