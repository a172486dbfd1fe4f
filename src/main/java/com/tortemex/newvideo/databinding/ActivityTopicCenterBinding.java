/*
 * Binds the topic center layout, whose root is a CoordinatorLayout, to an object holding typed
 * references to its app bar, toolbar, follow buttons, tab strip, pager, and loading and error
 * views. Both inflate methods pass the new view to bind. bind looks up 28 children by id in field
 * order and stops at the first one missing, then throws with that id's resource name. The root
 * view itself fills lyRoot, so a returned instance holds every reference and none is null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.tortemex.newvideo.widget.FengShowLoadingStatusView;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.TextImageView;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityTopicCenterBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind passes this same object again as lyRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * btFollow and btTopFollow share a type but come from different ids, so each is looked up and
   * checked on its own.
   */
  @NonNull
  public final FollowOperateRectangleView btFollow;

  @NonNull
  public final FollowOperateRectangleView btTopFollow;

  @NonNull
  public final PagerSlidingTabStrip dynamicTabLayout;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFeedEdit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final DarkRoundedImageView ivTopAvatar;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final RelativeLayout lyBaseInfo;

  @NonNull
  public final LinearLayout lyError;

  @NonNull
  public final FengShowLoadingStatusView lyLoading;

  @NonNull
  public final LinearLayout lyRight;

  /**
   * Not found by id: bind fills it by casting the root view, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout lyRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvErrorBack;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvHintUserFan;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextImageView tvTopic;

  @NonNull
  public final TextView tvUserFan;

  @NonNull
  public final TextView tvUserLook;

  @NonNull
  public final TextView tvUserPublicCount;

  @NonNull
  public final ViewPagerColumn viewPagerDynamic;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTopicCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FollowOperateRectangleView btFollow,
      @NonNull FollowOperateRectangleView btTopFollow,
      @NonNull PagerSlidingTabStrip dynamicTabLayout, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivFeedEdit,
      @NonNull ImageView ivShare, @NonNull DarkRoundedImageView ivTopAvatar,
      @NonNull LinearLayout llNum, @NonNull RelativeLayout lyBaseInfo,
      @NonNull LinearLayout lyError, @NonNull FengShowLoadingStatusView lyLoading,
      @NonNull LinearLayout lyRight, @NonNull CoordinatorLayout lyRoot, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvErrorBack,
      @NonNull TextView tvErrorContent, @NonNull TextView tvErrorTitle,
      @NonNull TextView tvHintUserFan, @NonNull TextView tvIntroduction,
      @NonNull TextView tvTopTitle, @NonNull TextImageView tvTopic, @NonNull TextView tvUserFan,
      @NonNull TextView tvUserLook, @NonNull TextView tvUserPublicCount,
      @NonNull ViewPagerColumn viewPagerDynamic) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btFollow = btFollow;
    this.btTopFollow = btTopFollow;
    this.dynamicTabLayout = dynamicTabLayout;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivFeedEdit = ivFeedEdit;
    this.ivShare = ivShare;
    this.ivTopAvatar = ivTopAvatar;
    this.llNum = llNum;
    this.lyBaseInfo = lyBaseInfo;
    this.lyError = lyError;
    this.lyLoading = lyLoading;
    this.lyRight = lyRight;
    this.lyRoot = lyRoot;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvErrorBack = tvErrorBack;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
    this.tvHintUserFan = tvHintUserFan;
    this.tvIntroduction = tvIntroduction;
    this.tvTopTitle = tvTopTitle;
    this.tvTopic = tvTopic;
    this.tvUserFan = tvUserFan;
    this.tvUserLook = tvUserLook;
    this.tvUserPublicCount = tvUserPublicCount;
    this.viewPagerDynamic = viewPagerDynamic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, so the addView below is the only
    // attach; parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_topic_center, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // The view is already added to parent at this point, so if bind throws, the view stays
    // attached even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityTopicCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow field order, and the first failure decides the message: if tv_error_back and
    // tv_user_fan are both absent, the exception names tv_error_back, since the block is left
    // there before tv_user_fan is checked.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // generic result is cast at this assignment, so a view of another class under this id fails
      // with ClassCastException instead of reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bt_follow;
      FollowOperateRectangleView btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.bt_top_follow;
      FollowOperateRectangleView btTopFollow = ViewBindings.findChildViewById(rootView, id);
      if (btTopFollow == null) {
        break missingId;
      }

      id = R.id.dynamic_tabLayout;
      PagerSlidingTabStrip dynamicTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_feed_edit;
      ImageView ivFeedEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedEdit == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_top_avatar;
      DarkRoundedImageView ivTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.lyBaseInfo;
      RelativeLayout lyBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyBaseInfo == null) {
        break missingId;
      }

      // The error views are required like every other child; a layout variant without ly_error
      // makes bind throw before the loading view is checked.
      id = R.id.ly_error;
      LinearLayout lyError = ViewBindings.findChildViewById(rootView, id);
      if (lyError == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FengShowLoadingStatusView lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.lyRight;
      LinearLayout lyRight = ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence. A root that is not a CoordinatorLayout
      // throws ClassCastException here, after fifteen lookups have passed, rather than the
      // NullPointerException below.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // The first lookup after the cast, so the toolbar is only checked once the root type is
      // known to fit.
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

      // tv_error_back, tv_error_content and tv_error_title are checked one after another, so only
      // the first of them missing appears in the message.
      id = R.id.tv_error_back;
      TextView tvErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorBack == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint_user_fan;
      TextView tvHintUserFan = ViewBindings.findChildViewById(rootView, id);
      if (tvHintUserFan == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // tv_topic is bound as TextImageView; the cast at this assignment fails if the layout
      // declares a plain TextView under this id.
      id = R.id.tv_topic;
      TextImageView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_user_fan;
      TextView tvUserFan = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFan == null) {
        break missingId;
      }

      id = R.id.tv_user_look;
      TextView tvUserLook = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLook == null) {
        break missingId;
      }

      id = R.id.tv_user_public_count;
      TextView tvUserPublicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPublicCount == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means all 28 id lookups returned views.
      id = R.id.viewPager_dynamic;
      ViewPagerColumn viewPagerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDynamic == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as lyRoot, so both fields refer to one object.
      return new ActivityTopicCenterBinding((CoordinatorLayout) rootView, appBar, btFollow,
          btTopFollow, dynamicTabLayout, ivAvatar, ivBack, ivBg, ivFeedEdit, ivShare, ivTopAvatar,
          llNum, lyBaseInfo, lyError, lyLoading, lyRight, root, toolbar, toolbarLayout, tvErrorBack,
          tvErrorContent, tvErrorTitle, tvHintUserFan, tvIntroduction, tvTopTitle, tvTopic,
          tvUserFan, tvUserLook, tvUserPublicCount, viewPagerDynamic);
    }
    // Converts the numeric id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind or inflate; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
