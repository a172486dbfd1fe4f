/*
 * Binds the world banner pager item, a ConstraintLayout root with a DarkImageView banner and a
 * corner text view. clWhole is the root itself, so bind casts the root rather than searching for
 * it, and the binding holds that same object in both rootView and clWhole. Only the banner and the
 * corner text can be missing.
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

import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.R;

public final class PagerItemWorldV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWhole;

  @NonNull
  public final DarkImageView ivBanner;

  @NonNull
  public final TextView tvCorner;

  private PagerItemWorldV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWhole, @NonNull DarkImageView ivBanner,
      @NonNull TextView tvCorner) {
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
  public static PagerItemWorldV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemWorldV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_item_world_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemWorldV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if both children exist. It can never lead to the missing-id path.
      ConstraintLayout clWhole = (ConstraintLayout) rootView;

      id = R.id.iv_banner;
      DarkImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      TextView tvCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvCorner == null) {
        break missingId;
      }

      return new PagerItemWorldV2Binding((ConstraintLayout) rootView, clWhole, ivBanner, tvCorner);
    }
    // id here is only ever iv_banner or tv_corner, the two ids actually looked up; with both
    // absent, iv_banner is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
