/*
 * Holds typed references to the twenty-four named child views of the activity_program_v2 layout,
 * together with its FrameLayout root. The inflate overloads create the layout and pass its root to
 * bind; bind can also wrap a root inflated elsewhere. bind checks the views one at a time in a
 * fixed order and constructs the holder only when all are found. Otherwise it throws a
 * NullPointerException naming the first id not found. Every field is final and assigned once in
 * the private constructor, so a holder always refers to the views it was bound with.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elnonor.commonui.FengUserAvatar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.BriefIntroductionView;
import com.tortemex.newvideo.widget.DisInterceptNestedScrollView;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.tortemex.newvideo.widget.subscribe.ProgramDetailSubscribeOperateView;

public final class ActivityProgramV2Binding implements ViewBinding {
  /**
   * The layout root. It is private and exposed only through getRoot, which returns it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btPlayNow;

  @NonNull
  public final ProgramDetailSubscribeOperateView btProgramFollow;

  @NonNull
  public final LinearLayout lyProgramInfo;

  /**
   * main is found by a child lookup under the root, so the CoordinatorLayout with this id is a
   * descendant of the FrameLayout, never the root itself.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout programAppBarLayout;

  @NonNull
  public final LinearLayout programBarLayout;

  @NonNull
  public final BriefIntroductionView programBrief;

  @NonNull
  public final CollapsingToolbarLayout programCollapsingToolbarLayout;

  @NonNull
  public final ImageView programHeadImage;

  @NonNull
  public final ImageView programHeadImageShadow;

  @NonNull
  public final ImageView programHeadImageSplicing;

  @NonNull
  public final DisInterceptNestedScrollView programHeadScrollview;

  @NonNull
  public final FengTextView programNotice;

  @NonNull
  public final PagerSlidingTabStrip programTabs;

  @NonNull
  public final FengTextView programTitle;

  @NonNull
  public final ImageView programToolbarBack;

  @NonNull
  public final FollowOperateRectangleView programToolbarFollow;

  @NonNull
  public final FengUserAvatar programToolbarIcon;

  @NonNull
  public final SpecialSharedSmall programToolbarShare;

  @NonNull
  public final TextView programToolbarTitle;

  @NonNull
  public final ViewPager programViewPager;

  @NonNull
  public final FengTextView tvFansNum;

  @NonNull
  public final FengTextView tvLikeCount;

  @NonNull
  public final FengTextView tvReadCount;

  /**
   * Arguments arrive in the order bind finds them. Many neighbouring parameters share a type, such
   * as the three FengTextView counts at the end, so adding or reordering one must be matched
   * exactly in the call in bind, or views would be swapped without any compile error.
   */
  private ActivityProgramV2Binding(@NonNull FrameLayout rootView, @NonNull TextView btPlayNow,
      @NonNull ProgramDetailSubscribeOperateView btProgramFollow,
      @NonNull LinearLayout lyProgramInfo, @NonNull CoordinatorLayout main,
      @NonNull AppBarLayout programAppBarLayout, @NonNull LinearLayout programBarLayout,
      @NonNull BriefIntroductionView programBrief,
      @NonNull CollapsingToolbarLayout programCollapsingToolbarLayout,
      @NonNull ImageView programHeadImage, @NonNull ImageView programHeadImageShadow,
      @NonNull ImageView programHeadImageSplicing,
      @NonNull DisInterceptNestedScrollView programHeadScrollview,
      @NonNull FengTextView programNotice, @NonNull PagerSlidingTabStrip programTabs,
      @NonNull FengTextView programTitle, @NonNull ImageView programToolbarBack,
      @NonNull FollowOperateRectangleView programToolbarFollow,
      @NonNull FengUserAvatar programToolbarIcon, @NonNull SpecialSharedSmall programToolbarShare,
      @NonNull TextView programToolbarTitle, @NonNull ViewPager programViewPager,
      @NonNull FengTextView tvFansNum, @NonNull FengTextView tvLikeCount,
      @NonNull FengTextView tvReadCount) {
    // Plain field copies; no view is touched or configured here, so any setup happens after bind
    // returns.
    this.rootView = rootView;
    this.btPlayNow = btPlayNow;
    this.btProgramFollow = btProgramFollow;
    this.lyProgramInfo = lyProgramInfo;
    this.main = main;
    this.programAppBarLayout = programAppBarLayout;
    this.programBarLayout = programBarLayout;
    this.programBrief = programBrief;
    this.programCollapsingToolbarLayout = programCollapsingToolbarLayout;
    this.programHeadImage = programHeadImage;
    this.programHeadImageShadow = programHeadImageShadow;
    this.programHeadImageSplicing = programHeadImageSplicing;
    this.programHeadScrollview = programHeadScrollview;
    this.programNotice = programNotice;
    this.programTabs = programTabs;
    this.programTitle = programTitle;
    this.programToolbarBack = programToolbarBack;
    this.programToolbarFollow = programToolbarFollow;
    this.programToolbarIcon = programToolbarIcon;
    this.programToolbarShare = programToolbarShare;
    this.programToolbarTitle = programToolbarTitle;
    this.programViewPager = programViewPager;
    this.tvFansNum = tvFansNum;
    this.tvLikeCount = tvLikeCount;
    this.tvReadCount = tvReadCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind received, narrowed to FrameLayout.
    return rootView;
  }

  @NonNull
  public static ActivityProgramV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root comes back detached, and the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; attaching
    // is done separately. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_program_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the remaining lookups and the constructor and lands on
    // the throw after the block.
    missingId: {
      id = R.id.bt_play_now;
      // findChildViewById returns a generic type matched to the variable, so a view with this id
      // but another class throws ClassCastException here rather than being reported as absent.
      TextView btPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (btPlayNow == null) {
        break missingId;
      }

      id = R.id.bt_program_follow;
      // Custom view classes are found the same way: the lookup checks only the id, and the
      // assignment's cast then checks the class.
      ProgramDetailSubscribeOperateView btProgramFollow = ViewBindings.findChildViewById(rootView, id);
      if (btProgramFollow == null) {
        break missingId;
      }

      id = R.id.ly_program_info;
      LinearLayout lyProgramInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyProgramInfo == null) {
        break missingId;
      }

      // Lookups run top to bottom, so when several views are absent the message names the earliest
      // one. For example, with both program_notice and tv_read_count absent, only program_notice
      // is reported.
      id = R.id.main;
      CoordinatorLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.program_appBarLayout;
      AppBarLayout programAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (programAppBarLayout == null) {
        break missingId;
      }

      id = R.id.program_bar_layout;
      LinearLayout programBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (programBarLayout == null) {
        break missingId;
      }

      id = R.id.program_brief;
      BriefIntroductionView programBrief = ViewBindings.findChildViewById(rootView, id);
      if (programBrief == null) {
        break missingId;
      }

      id = R.id.program_collapsingToolbarLayout;
      CollapsingToolbarLayout programCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (programCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.program_head_image;
      ImageView programHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (programHeadImage == null) {
        break missingId;
      }

      id = R.id.program_head_image_shadow;
      ImageView programHeadImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (programHeadImageShadow == null) {
        break missingId;
      }

      id = R.id.program_head_image_splicing;
      ImageView programHeadImageSplicing = ViewBindings.findChildViewById(rootView, id);
      if (programHeadImageSplicing == null) {
        break missingId;
      }

      id = R.id.program_head_scrollview;
      DisInterceptNestedScrollView programHeadScrollview = ViewBindings.findChildViewById(rootView, id);
      if (programHeadScrollview == null) {
        break missingId;
      }

      id = R.id.program_notice;
      FengTextView programNotice = ViewBindings.findChildViewById(rootView, id);
      if (programNotice == null) {
        break missingId;
      }

      id = R.id.programTabs;
      PagerSlidingTabStrip programTabs = ViewBindings.findChildViewById(rootView, id);
      if (programTabs == null) {
        break missingId;
      }

      id = R.id.program_title;
      FengTextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.program_toolbar_back;
      ImageView programToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (programToolbarBack == null) {
        break missingId;
      }

      id = R.id.program_toolbar_follow;
      FollowOperateRectangleView programToolbarFollow = ViewBindings.findChildViewById(rootView, id);
      if (programToolbarFollow == null) {
        break missingId;
      }

      id = R.id.program_toolbar_icon;
      FengUserAvatar programToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (programToolbarIcon == null) {
        break missingId;
      }

      id = R.id.program_toolbar_share;
      SpecialSharedSmall programToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (programToolbarShare == null) {
        break missingId;
      }

      id = R.id.program_toolbar_title;
      TextView programToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (programToolbarTitle == null) {
        break missingId;
      }

      id = R.id.program_viewPager;
      ViewPager programViewPager = ViewBindings.findChildViewById(rootView, id);
      if (programViewPager == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      FengTextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      FengTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      FengTextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout whose root is another ViewGroup throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityProgramV2Binding((FrameLayout) rootView, btPlayNow, btProgramFollow,
          lyProgramInfo, main, programAppBarLayout, programBarLayout, programBrief,
          programCollapsingToolbarLayout, programHeadImage, programHeadImageShadow,
          programHeadImageSplicing, programHeadScrollview, programNotice, programTabs, programTitle,
          programToolbarBack, programToolbarFollow, programToolbarIcon, programToolbarShare,
          programToolbarTitle, programViewPager, tvFansNum, tvLikeCount, tvReadCount);
    }
    // id holds the failing lookup's id at this point. getResourceName gives the full package, type
    // and entry name for the message, and throws Resources.NotFoundException if the id does not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
