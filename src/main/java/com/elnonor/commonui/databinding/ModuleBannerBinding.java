/*
 * Holds typed references into the module_banner layout: a FrameLayout root, a RelativeLayout, a
 * BannerViewPager, two TextViews and an ImageViewCanvasPointV2. inflate builds the views, and bind
 * resolves the five children in a fixed order, stopping at the first absent one. A successful bind
 * yields an instance whose fields are all non-null and never reassigned, so a caller can keep the
 * binding for as long as the view tree lives.
 */
package com.elnonor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.R;
import com.elnonor.commonui.banner.BannerViewPager;
import com.elnonor.commonui.banner.ImageViewCanvasPointV2;

public final class ModuleBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout headBottomLayout;

  @NonNull
  public final BannerViewPager headerFlowViewPager;

  @NonNull
  public final TextView headerTag;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageViewCanvasPointV2 ivPoints;

  private ModuleBannerBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout headBottomLayout, @NonNull BannerViewPager headerFlowViewPager,
      @NonNull TextView headerTag, @NonNull TextView headerTitle,
      @NonNull ImageViewCanvasPointV2 ivPoints) {
    this.rootView = rootView;
    this.headBottomLayout = headBottomLayout;
    this.headerFlowViewPager = headerFlowViewPager;
    this.headerTag = headerTag;
    this.headerTitle = headerTitle;
    this.ivPoints = ivPoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order head_bottom_layout, headerFlowViewPager, header_tag, header_title,
    // iv_points. id is updated before each one so the exception below can name exactly which ID
    // was not found.
    missingId: {
      id = R.id.head_bottom_layout;
      RelativeLayout headBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (headBottomLayout == null) {
        break missingId;
      }

      id = R.id.headerFlowViewPager;
      BannerViewPager headerFlowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (headerFlowViewPager == null) {
        break missingId;
      }

      id = R.id.header_tag;
      TextView headerTag = ViewBindings.findChildViewById(rootView, id);
      if (headerTag == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iv_points;
      ImageViewCanvasPointV2 ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast fails even though all five children
      // were found.
      return new ModuleBannerBinding((FrameLayout) rootView, headBottomLayout, headerFlowViewPager,
          headerTag, headerTitle, ivPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
