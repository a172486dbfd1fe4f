/*
 * Holds typed references to the views of the user center layout, so callers can reach them without
 * their own lookups. An instance comes either from inflate, which builds the layout from resources
 * and hands the result to bind, or from calling bind directly on a view already inflated from that
 * layout. bind finds each required view by id below the root, in a fixed order. At the first one
 * that is absent it stops and throws an exception naming that id; otherwise it passes every view
 * to the private constructor. The instance only stores these references and keeps no other state.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tortemex.newvideo.widget.FengShowLoadingStatusView;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot; bind passes this same object as main too, so both
   * names reach one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Both follow views are required: the layout must contain bt_follow and bt_top_follow, or bind
   * throws.
   */
  @NonNull
  public final FollowOperateRectangleView btFollow;

  @NonNull
  public final FollowOperateRectangleView btTopFollow;

  @NonNull
  public final PagerSlidingTabStrip dynamicTabLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFeedEdit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FengUserAvatar ivTopAvatar;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVip2;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final FengShowLoadingStatusView lyLoading;

  @NonNull
  public final MedalLayout lyMedal;

  /**
   * The root itself, not a child found by id, and therefore the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvBlockTips;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvSetHead;

  @NonNull
  public final TextView tvTopUserName;

  @NonNull
  public final TextView tvUserCreateTime;

  @NonNull
  public final TextView tvUserFan;

  @NonNull
  public final TextView tvUserFansTitle;

  @NonNull
  public final TextView tvUserLike;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPublicCount;

  @NonNull
  public final ViewPagerColumn viewPagerDynamic;

  /**
   * Private, so instances come only from bind, which has already rejected any null view; the
   * constructor just stores each reference with no checks of its own.
   */
  private ActivityUserCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FollowOperateRectangleView btFollow,
      @NonNull FollowOperateRectangleView btTopFollow,
      @NonNull PagerSlidingTabStrip dynamicTabLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivFeedEdit, @NonNull ImageView ivShare,
      @NonNull FengUserAvatar ivTopAvatar, @NonNull RoundedImageView ivUserAvatar,
      @NonNull ImageView ivVip, @NonNull ImageView ivVip2, @NonNull LinearLayout llNum,
      @NonNull FengShowLoadingStatusView lyLoading, @NonNull MedalLayout lyMedal,
      @NonNull CoordinatorLayout main, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvBlockTips,
      @NonNull TextView tvCertification, @NonNull TextView tvIntroduction,
      @NonNull TextView tvSetHead, @NonNull TextView tvTopUserName,
      @NonNull TextView tvUserCreateTime, @NonNull TextView tvUserFan,
      @NonNull TextView tvUserFansTitle, @NonNull TextView tvUserLike, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPublicCount, @NonNull ViewPagerColumn viewPagerDynamic) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btFollow = btFollow;
    this.btTopFollow = btTopFollow;
    this.dynamicTabLayout = dynamicTabLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivFeedEdit = ivFeedEdit;
    this.ivShare = ivShare;
    this.ivTopAvatar = ivTopAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVip = ivVip;
    this.ivVip2 = ivVip2;
    this.llNum = llNum;
    this.lyLoading = lyLoading;
    this.lyMedal = lyMedal;
    this.main = main;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvBlockTips = tvBlockTips;
    this.tvCertification = tvCertification;
    this.tvIntroduction = tvIntroduction;
    this.tvSetHead = tvSetHead;
    this.tvTopUserName = tvTopUserName;
    this.tvUserCreateTime = tvUserCreateTime;
    this.tvUserFan = tvUserFan;
    this.tvUserFansTitle = tvUserFansTitle;
    this.tvUserLike = tvUserLike;
    this.tvUserName = tvUserName;
    this.tvUserPublicCount = tvUserPublicCount;
    this.viewPagerDynamic = viewPagerDynamic;
  }

  /**
   * Returns the stored root, which is never null once bind has succeeded.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination that can never
    // reach parent.addView; the root then takes no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach but still receives parent, so the root's layout
    // parameters are built for that container; attaching is done by hand below, which gives both
    // cases one path through bind.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child before bind runs, so a bind that throws leaves
      // the view already attached.
      parent.addView(root);
    }
    // Validates the newly inflated tree at once, so an id missing from the layout throws here
    // rather than at first use.
    return bind(root);
  }

  /**
   * Accepts a view inflated from activity_user_center; throws NullPointerException naming the
   * first missing id, and ClassCastException if the root is not a CoordinatorLayout.
   */
  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when the labeled block is left early it still holds the id
    // of the view that was not found.
    int id;
    // Every null result breaks out of this block and success returns from inside it, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.app_bar;
      // Searches the views below the root for the id and returns null when none matches; the
      // result takes the type of the variable it is assigned to.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both bt_follow and tv_user_name are absent,
      // id is R.id.bt_follow when the break runs, so only that name appears in the message.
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
      FengUserAvatar ivTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_2;
      ImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip2 == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FengShowLoadingStatusView lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_Medal;
      MedalLayout lyMedal = ViewBindings.findChildViewById(rootView, id);
      if (lyMedal == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because the id search covers only views below the
      // root.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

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

      id = R.id.tv_block_tips;
      TextView tvBlockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTips == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_set_head;
      TextView tvSetHead = ViewBindings.findChildViewById(rootView, id);
      if (tvSetHead == null) {
        break missingId;
      }

      id = R.id.tv_top_user_name;
      TextView tvTopUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_create_time;
      TextView tvUserCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_user_fan;
      TextView tvUserFan = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFan == null) {
        break missingId;
      }

      id = R.id.tv_user_fans_title;
      TextView tvUserFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_like;
      TextView tvUserLike = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLike == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_public_count;
      TextView tvUserPublicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPublicCount == null) {
        break missingId;
      }

      id = R.id.viewPager_dynamic;
      ViewPagerColumn viewPagerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDynamic == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly; the root is passed twice,
      // as rootView and as main.
      return new ActivityUserCenterBinding((CoordinatorLayout) rootView, appBar, btFollow,
          btTopFollow, dynamicTabLayout, ivBack, ivBg, ivFeedEdit, ivShare, ivTopAvatar,
          ivUserAvatar, ivVip, ivVip2, llNum, lyLoading, lyMedal, main, toolbar, toolbarLayout,
          tvBlockTips, tvCertification, tvIntroduction, tvSetHead, tvTopUserName,
          tvUserCreateTime, tvUserFan, tvUserFansTitle, tvUserLike, tvUserName, tvUserPublicCount,
          viewPagerDynamic);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
