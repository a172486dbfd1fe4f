/*
 * Gives typed access to the activity_media_detail_v2 layout. The layout holds an app bar with a
 * collapsing toolbar, paired top and main avatar and subscribe views, several text fields, and a
 * tab strip next to a pager. inflate builds the tree and passes the root to bind. bind checks
 * nineteen ids in field order and runs the constructor only when all are present. The field main
 * needs no lookup, because it is the root itself; main and getRoot() return the same
 * CoordinatorLayout.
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

import com.elnonor.commonui.FengUserAvatar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

/**
 * A binding is built only after all nineteen lookups succeed, so every field may be used without a
 * null check.
 */
public final class ActivityMediaDetailV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivBg;

  /**
   * One of two FengUserAvatar fields; this one and ivTopAvatar come from different ids and are set
   * separately by callers.
   */
  @NonNull
  public final FengUserAvatar ivMediaAvatar;

  @NonNull
  public final FengUserAvatar ivTopAvatar;

  @NonNull
  public final SpecialSharedSmall ivTopShare;

  /**
   * The same object as rootView, taken from the root by a cast in bind rather than found by id.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final FollowOperateRectangleView mediaDetailSubscribe;

  /**
   * The strip and the pager are only fetched here; this class does not connect one to the other.
   */
  @NonNull
  public final PagerSlidingTabStrip mediaSlideTab;

  @NonNull
  public final ViewPagerColumn mediaViewpager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * A second FollowOperateRectangleView under its own id. Nothing in this class keeps its state in
   * step with mediaDetailSubscribe.
   */
  @NonNull
  public final FollowOperateRectangleView topMediaDetailSubscribe;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvMediaBrief;

  @NonNull
  public final TextView tvMediaFen;

  @NonNull
  public final TextView tvMediaLook;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvMediaZan;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Arguments follow field order, and several share a type: seven TextViews, two ImageViews, two
   * FengUserAvatars, two FollowOperateRectangleViews and two CoordinatorLayouts. Swapping two of
   * the same type would still compile but would bind the wrong views.
   */
  private ActivityMediaDetailV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView back, @NonNull ImageView ivBg,
      @NonNull FengUserAvatar ivMediaAvatar, @NonNull FengUserAvatar ivTopAvatar,
      @NonNull SpecialSharedSmall ivTopShare, @NonNull CoordinatorLayout main,
      @NonNull FollowOperateRectangleView mediaDetailSubscribe,
      @NonNull PagerSlidingTabStrip mediaSlideTab, @NonNull ViewPagerColumn mediaViewpager,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull FollowOperateRectangleView topMediaDetailSubscribe, @NonNull TextView tvCertification,
      @NonNull TextView tvMediaBrief, @NonNull TextView tvMediaFen, @NonNull TextView tvMediaLook,
      @NonNull TextView tvMediaName, @NonNull TextView tvMediaZan, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.ivBg = ivBg;
    this.ivMediaAvatar = ivMediaAvatar;
    this.ivTopAvatar = ivTopAvatar;
    this.ivTopShare = ivTopShare;
    this.main = main;
    this.mediaDetailSubscribe = mediaDetailSubscribe;
    this.mediaSlideTab = mediaSlideTab;
    this.mediaViewpager = mediaViewpager;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topMediaDetailSubscribe = topMediaDetailSubscribe;
    this.tvCertification = tvCertification;
    this.tvMediaBrief = tvMediaBrief;
    this.tvMediaFen = tvMediaFen;
    this.tvMediaLook = tvMediaLook;
    this.tvMediaName = tvMediaName;
    this.tvMediaZan = tvMediaZan;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching is done by hand below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_media_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaDetailV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest. For example, with both app_bar and back absent, it names app_bar.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_media_avatar;
      FengUserAvatar ivMediaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_avatar;
      FengUserAvatar ivTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_share;
      SpecialSharedSmall ivTopShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShare == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break to missingId. If the root is not a CoordinatorLayout, the
      // ClassCastException is thrown here, after the first six lookups have already passed.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.media_detail_subscribe;
      FollowOperateRectangleView mediaDetailSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailSubscribe == null) {
        break missingId;
      }

      id = R.id.media_slide_tab;
      PagerSlidingTabStrip mediaSlideTab = ViewBindings.findChildViewById(rootView, id);
      if (mediaSlideTab == null) {
        break missingId;
      }

      id = R.id.media_viewpager;
      ViewPagerColumn mediaViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_media_detail_subscribe;
      FollowOperateRectangleView topMediaDetailSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (topMediaDetailSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_media_brief;
      TextView tvMediaBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaBrief == null) {
        break missingId;
      }

      id = R.id.tv_media_fen;
      TextView tvMediaFen = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaFen == null) {
        break missingId;
      }

      id = R.id.tv_media_look;
      TextView tvMediaLook = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaLook == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_media_zan;
      TextView tvMediaZan = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaZan == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and, through main, as its own field.
      return new ActivityMediaDetailV2Binding((CoordinatorLayout) rootView, appBar, back, ivBg,
          ivMediaAvatar, ivTopAvatar, ivTopShare, main, mediaDetailSubscribe, mediaSlideTab,
          mediaViewpager, toolbar, toolbarLayout, topMediaDetailSubscribe, tvCertification,
          tvMediaBrief, tvMediaFen, tvMediaLook, tvMediaName, tvMediaZan, tvTopTitle);
    }
    // Reached only by a break; id is the first id whose view was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
