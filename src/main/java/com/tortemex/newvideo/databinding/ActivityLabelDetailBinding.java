/*
 * Binds the activity_label_detail layout: a CoordinatorLayout with an AppBarLayout and a
 * CollapsingToolbarLayout holding a Toolbar, background and avatar images, top-bar back and title
 * views, a PagerSlidingTabStrip and a ViewPagerColumn. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves eleven required children one by one and stops at the first
 * one that is missing. The private constructor just stores the found views. getRoot exposes the
 * CoordinatorLayout root.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLabelDetailBinding implements ViewBinding {
  /**
   * The root view given to bind, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * RoundedImageView comes from the makeramen roundedimageview library; bind requires a view of
   * that class under the iv_avatar id.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final DarkRoundedImageView ivTopAvatar;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final PagerSlidingTabStrip labelSlideTab;

  @NonNull
  public final ViewPagerColumn labelViewpager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvTopTitle;

  private ActivityLabelDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivBg,
      @NonNull DarkRoundedImageView ivTopAvatar, @NonNull ImageView ivTopBack,
      @NonNull PagerSlidingTabStrip labelSlideTab, @NonNull ViewPagerColumn labelViewpager,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvLabelName, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivTopAvatar = ivTopAvatar;
    this.ivTopBack = ivTopBack;
    this.labelSlideTab = labelSlideTab;
    this.labelViewpager = labelViewpager;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvLabelName = tvLabelName;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_label_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // Views are checked alphabetically by field name, not in layout order, so when several are
    // missing the error reports the earliest in this sequence. For example, if both toolbar and
    // tv_label_name are absent, the message names toolbar. id is reassigned before every lookup so
    // that it holds the failing id at the break.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_top_avatar;
      DarkRoundedImageView ivTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.label_slide_tab;
      PagerSlidingTabStrip labelSlideTab = ViewBindings.findChildViewById(rootView, id);
      if (labelSlideTab == null) {
        break missingId;
      }

      id = R.id.label_viewpager;
      // ViewPagerColumn is a custom pager type; the id label_viewpager must refer to that class or
      // a subclass of it, or the implicit cast fails.
      ViewPagerColumn labelViewpager = ViewBindings.findChildViewById(rootView, id);
      if (labelViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The collapsing toolbar container is looked up separately from the toolbar, and both must
      // be present for bind to succeed.
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // CoordinatorLayout.
      return new ActivityLabelDetailBinding((CoordinatorLayout) rootView, appBar, ivAvatar, ivBg,
          ivTopAvatar, ivTopBack, labelSlideTab, labelViewpager, toolbar, toolbarLayout,
          tvLabelName, tvTopTitle);
    }
    // Maps the missing numeric id to its "package:type/entry" resource name, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
