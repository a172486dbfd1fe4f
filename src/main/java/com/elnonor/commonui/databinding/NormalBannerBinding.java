/*
 * Gives typed access to the normal_banner layout: a FrameLayout root with a RelativeLayout, a
 * BannerViewPager, two TextViews and a NormalBannerCanvasPoint beneath it. Both inflate overloads
 * end in bind, which finds the five children by ID in a fixed order and returns a binding only
 * when all five exist. The IDs match those of the module_banner binding, but here iv_points is
 * typed NormalBannerCanvasPoint.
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
import com.elnonor.commonui.banner.normal.NormalBannerCanvasPoint;

public final class NormalBannerBinding implements ViewBinding {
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
  public final NormalBannerCanvasPoint ivPoints;

  private NormalBannerBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout headBottomLayout, @NonNull BannerViewPager headerFlowViewPager,
      @NonNull TextView headerTag, @NonNull TextView headerTitle,
      @NonNull NormalBannerCanvasPoint ivPoints) {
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
  public static NormalBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach: the root is returned detached and is inflated without
    // a container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.normal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalBannerBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block to the throw below, so reaching the return
    // means every child was found. Each found view is cast to its declared type on assignment, so
    // a view of another class under one of these IDs fails with ClassCastException instead of the
    // missing-ID error.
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
      NormalBannerCanvasPoint ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      return new NormalBannerBinding((FrameLayout) rootView, headBottomLayout, headerFlowViewPager,
          headerTag, headerTitle, ivPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, for example one ending in
    // id/header_tag when that is the first lookup to return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
