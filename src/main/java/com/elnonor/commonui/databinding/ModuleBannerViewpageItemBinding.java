/*
 * Binds the module_banner_viewpage_item layout, whose ConstraintLayout root also serves as the
 * clWhole field, together with a DarkImageView and a CornerTextView found beneath it. inflate
 * creates the views, and bind checks the two children, throwing with the missing ID's resource
 * name when either is absent.
 */
package com.elnonor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.elnonor.commonui.DarkImageView;
import com.elnonor.commonui.R;

public final class ModuleBannerViewpageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clWhole;

  @NonNull
  public final DarkImageView ivBanner;

  @NonNull
  public final CornerTextView tvCorner;

  private ModuleBannerViewpageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWhole, @NonNull DarkImageView ivBanner,
      @NonNull CornerTextView tvCorner) {
    this.rootView = rootView;
    this.clWhole = clWhole;
    this.ivBanner = ivBanner;
    this.tvCorner = tvCorner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBannerViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBannerViewpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built against parent for its layout params but is added to it only by the check
    // below, which dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_banner_viewpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBannerViewpageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root itself fills this field. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException before id is first assigned, so that
      // failure never reaches the missing-ID message.
      ConstraintLayout clWhole = (ConstraintLayout) rootView;

      id = R.id.iv_banner;
      DarkImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      CornerTextView tvCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvCorner == null) {
        break missingId;
      }

      return new ModuleBannerViewpageItemBinding((ConstraintLayout) rootView, clWhole, ivBanner,
          tvCorner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
