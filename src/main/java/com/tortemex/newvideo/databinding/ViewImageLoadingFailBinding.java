/*
 * Binds the image-load-failure layout, exposing its ConstraintLayout root, an ImageView and a
 * TextView as final fields. Each inflate path ends in bind, which resolves both children by ID in
 * a fixed order and either returns a complete instance or throws.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ViewImageLoadingFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImgLoadingFail;

  @NonNull
  public final TextView tvImgLoadingFail;

  private ViewImageLoadingFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImgLoadingFail, @NonNull TextView tvImgLoadingFail) {
    this.rootView = rootView;
    this.ivImgLoadingFail = ivImgLoadingFail;
    this.tvImgLoadingFail = tvImgLoadingFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens on the next line, so passing
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_image_loading_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageLoadingFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup. If this image is missing, the error names
      // iv_img_loading_fail; if the image is found but the text is missing, id has moved on and
      // the error names tv_img_loading_fail.
      id = R.id.iv_img_loading_fail;
      ImageView ivImgLoadingFail = ViewBindings.findChildViewById(rootView, id);
      if (ivImgLoadingFail == null) {
        break missingId;
      }

      id = R.id.tv_img_loading_fail;
      TextView tvImgLoadingFail = ViewBindings.findChildViewById(rootView, id);
      if (tvImgLoadingFail == null) {
        break missingId;
      }

      // The instance is built only after both lookups succeed, so its public fields are never
      // null.
      return new ViewImageLoadingFailBinding((ConstraintLayout) rootView, ivImgLoadingFail,
          tvImgLoadingFail);
    }
    // Reached only through break. getResourceName turns the numeric ID into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
