/*
 * Binds the fragment_main_subscription layout, whose root is a RelativeLayout, to fifteen typed
 * view fields: image and text views, linear and relative containers, a tab strip, a pager, a
 * refresh layout and custom subscription and circle views. Both inflate overloads end in bind.
 * bind looks up all fifteen ids in a fixed order and returns the holder, or throws a
 * NullPointerException naming the first id that is missing. Every field is final and set once in
 * the private constructor, so callers can read any field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.subscription.FollowMySubscriptionLayoutV6;
import com.tortemex.newvideo.widget.CircleView;
import com.tortemex.newvideo.widget.PagerSlidingTabStripV2;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMainSubscriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the concrete
   * RelativeLayout type instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerTips;

  @NonNull
  public final ImageView homeNavBg;

  @NonNull
  public final ImageView homeSearch;

  @NonNull
  public final TextView homeSearchText;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final FollowMySubscriptionLayoutV6 mySubscription;

  @NonNull
  public final CircleView noticePoint;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rlHomeTop;

  @NonNull
  public final RelativeLayout rlTopSearch;

  @NonNull
  public final PagerSlidingTabStripV2 topSlideTabMainHome;

  @NonNull
  public final FengTextView tvAction;

  @NonNull
  public final FengTextView tvTips;

  @NonNull
  public final ViewPagerColumn viewpager;

  @NonNull
  public final LinearLayout xxxLayout;

  /**
   * Parameter order mirrors the lookup order in bind; since several parameters share a type (four
   * ImageView/TextView-like slots, three LinearLayouts), swapping two arguments of the same type
   * would compile but bind the wrong views.
   */
  private FragmentMainSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerTips, @NonNull ImageView homeNavBg,
      @NonNull ImageView homeSearch, @NonNull TextView homeSearchText, @NonNull ImageView ivNotice,
      @NonNull FollowMySubscriptionLayoutV6 mySubscription, @NonNull CircleView noticePoint,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rlHomeTop,
      @NonNull RelativeLayout rlTopSearch, @NonNull PagerSlidingTabStripV2 topSlideTabMainHome,
      @NonNull FengTextView tvAction, @NonNull FengTextView tvTips, @NonNull ViewPagerColumn viewpager,
      @NonNull LinearLayout xxxLayout) {
    this.rootView = rootView;
    this.containerTips = containerTips;
    this.homeNavBg = homeNavBg;
    this.homeSearch = homeSearch;
    this.homeSearchText = homeSearchText;
    this.ivNotice = ivNotice;
    this.mySubscription = mySubscription;
    this.noticePoint = noticePoint;
    this.refreshLayout = refreshLayout;
    this.rlHomeTop = rlHomeTop;
    this.rlTopSearch = rlTopSearch;
    this.topSlideTabMainHome = topSlideTabMainHome;
    this.tvAction = tvAction;
    this.tvTips = tvTips;
    this.viewpager = viewpager;
    this.xxxLayout = xxxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static FragmentMainSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the attach step is done by hand below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in sequence; each first records its id so a failed lookup, via break,
    // leaves id holding the view that was not found. Example: if home_search_text is absent, id
    // stops at that value and the error names it, even if later views are also missing.
    missingId: {
      id = R.id.container_tips;
      LinearLayout containerTips = ViewBindings.findChildViewById(rootView, R.id.container_tips);
      if (containerTips == null) {
        break missingId;
      }

      id = R.id.home_nav_bg;
      ImageView homeNavBg = ViewBindings.findChildViewById(rootView, R.id.home_nav_bg);
      if (homeNavBg == null) {
        break missingId;
      }

      id = R.id.home_search;
      ImageView homeSearch = ViewBindings.findChildViewById(rootView, R.id.home_search);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.home_search_text;
      TextView homeSearchText = ViewBindings.findChildViewById(rootView, R.id.home_search_text);
      if (homeSearchText == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, R.id.iv_notice);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.my_subscription;
      FollowMySubscriptionLayoutV6 mySubscription = ViewBindings.findChildViewById(rootView,
          R.id.my_subscription);
      if (mySubscription == null) {
        break missingId;
      }

      id = R.id.notice_point;
      CircleView noticePoint = ViewBindings.findChildViewById(rootView, R.id.notice_point);
      if (noticePoint == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_home_top;
      LinearLayout rlHomeTop = ViewBindings.findChildViewById(rootView, R.id.rl_home_top);
      if (rlHomeTop == null) {
        break missingId;
      }

      // rl_top_search is read from com.elnonor.video.R; the other ids in this method come from
      // this package's R, except xxx_layout further down.
      id = com.elnonor.video.R.id.rl_top_search;
      RelativeLayout rlTopSearch = ViewBindings.findChildViewById(rootView,
          com.elnonor.video.R.id.rl_top_search);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = R.id.top_slide_tab_main_home;
      PagerSlidingTabStripV2 topSlideTabMainHome = ViewBindings.findChildViewById(rootView,
          R.id.top_slide_tab_main_home);
      if (topSlideTabMainHome == null) {
        break missingId;
      }

      id = R.id.tv_action;
      FengTextView tvAction = ViewBindings.findChildViewById(rootView, R.id.tv_action);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FengTextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerColumn viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Like rl_top_search, this id is taken from com.elnonor.video.R.
      id = com.elnonor.video.R.id.xxx_layout;
      LinearLayout xxxLayout = ViewBindings.findChildViewById(rootView,
          com.elnonor.video.R.id.xxx_layout);
      if (xxxLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here after all lookups have passed.
      return new FragmentMainSubscriptionBinding((RelativeLayout) rootView, containerTips, homeNavBg,
          homeSearch, homeSearchText, ivNotice, mySubscription, noticePoint, refreshLayout,
          rlHomeTop, rlTopSearch, topSlideTabMainHome, tvAction, tvTips, viewpager, xxxLayout);
    }
    // Only a break reaches this point; the int id is turned into its resource name so the
    // exception message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
