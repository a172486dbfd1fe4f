/*
 * Binds the view_ad_big_image_v6 layout, a ConstraintLayout root holding an image of type
 * RatioRoundedImageView and a tag view of type CornerTextView. inflate creates the tree and bind
 * resolves both children, throwing with the first missing id or returning a binding whose fields
 * are final.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.RatioRoundedImageView;

public final class ViewAdBigImageV6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioRoundedImageView imageView;

  @NonNull
  public final CornerTextView tvTag;

  private ViewAdBigImageV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull RatioRoundedImageView imageView, @NonNull CornerTextView tvTag) {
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
  public static ViewAdBigImageV6Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams; the caller must supply them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdBigImageV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes LayoutParams and addView attaches; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_big_image_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdBigImageV6Binding bind(@NonNull View rootView) {
    int id;
    // imageView is checked before tv_tag, so if both are absent the message names imageView.
    missingId: {
      id = R.id.imageView;
      RatioRoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      CornerTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new ViewAdBigImageV6Binding((ConstraintLayout) rootView, imageView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
