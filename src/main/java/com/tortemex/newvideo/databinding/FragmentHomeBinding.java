/*
 * Gives typed access to the home fragment layout: a RelativeLayout root and 17 child views, among
 * them a MarqueeView, a PagerSlidingTabStripV2, a ViewPagerColumn and a CircleView. Both inflate
 * overloads build the layout and hand its root to bind. bind looks up each id beneath the root in
 * a fixed order and passes all 17 results to the private constructor. If any lookup returns null,
 * bind throws naming that first missing id, so a constructed instance never holds a null field.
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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CircleView;
import com.tortemex.newvideo.widget.MarqueeView;
import com.tortemex.newvideo.widget.PagerSlidingTabStripV2;
import com.tortemex.newvideo.widget.ViewPagerColumn;

/**
 * Implements ViewBinding so shared code can reach the root through getRoot; all fields are final
 * and set once in the constructor.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeNavBg;

  @NonNull
  public final MarqueeView homeSearchText;

  @NonNull
  public final ImageView ivAiFeatured;

  @NonNull
  public final ImageView ivRightMenu;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final RelativeLayout lyAiFeatured;

  @NonNull
  public final RelativeLayout pagerTabContainer;

  @NonNull
  public final LinearLayout rlHomeTop;

  @NonNull
  public final LinearLayout rlTopSearch;

  /**
   * searchLine, viewLeftShadow and viewRightShadow are plain View fields, so bind accepts any view
   * class under those ids.
   */
  @NonNull
  public final View searchLine;

  /**
   * Declared with a project widget class, so the view under top_slide_tab_main_home must be a
   * PagerSlidingTabStripV2 or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PagerSlidingTabStripV2 topSlideTabMainHome;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final CircleView viewAiFeaturedUnreadPoint;

  @NonNull
  public final View viewLeftShadow;

  @NonNull
  public final ViewPagerColumn viewPagerMainFragment;

  @NonNull
  public final View viewRightShadow;

  /**
   * Bound under the id xxx_layout; the field keeps that name, so renaming the id in the layout
   * means changing the lookup in bind as well.
   */
  @NonNull
  public final LinearLayout xxxLayout;

  /**
   * Private, so every instance comes from bind with all 17 views already checked non-null;
   * arguments are stored unchanged.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView homeNavBg,
      @NonNull MarqueeView homeSearchText, @NonNull ImageView ivAiFeatured,
      @NonNull ImageView ivRightMenu, @NonNull ImageView leftLogo,
      @NonNull RelativeLayout lyAiFeatured, @NonNull RelativeLayout pagerTabContainer,
      @NonNull LinearLayout rlHomeTop, @NonNull LinearLayout rlTopSearch,
      @NonNull View searchLine, @NonNull PagerSlidingTabStripV2 topSlideTabMainHome,
      @NonNull TextView tvSearch, @NonNull CircleView viewAiFeaturedUnreadPoint,
      @NonNull View viewLeftShadow, @NonNull ViewPagerColumn viewPagerMainFragment,
      @NonNull View viewRightShadow, @NonNull LinearLayout xxxLayout) {
    this.rootView = rootView;
    this.homeNavBg = homeNavBg;
    this.homeSearchText = homeSearchText;
    this.ivAiFeatured = ivAiFeatured;
    this.ivRightMenu = ivRightMenu;
    this.leftLogo = leftLogo;
    this.lyAiFeatured = lyAiFeatured;
    this.pagerTabContainer = pagerTabContainer;
    this.rlHomeTop = rlHomeTop;
    this.rlTopSearch = rlTopSearch;
    this.searchLine = searchLine;
    this.topSlideTabMainHome = topSlideTabMainHome;
    this.tvSearch = tvSearch;
    this.viewAiFeaturedUnreadPoint = viewAiFeaturedUnreadPoint;
    this.viewLeftShadow = viewLeftShadow;
    this.viewPagerMainFragment = viewPagerMainFragment;
    this.viewRightShadow = viewRightShadow;
    this.xxxLayout = xxxLayout;
  }

  /**
   * Returns the root passed to bind on every call, narrowed from View to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done here by addView, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws with the root already in parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds the 17 required ids, provided the root itself is a
   * RelativeLayout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id that failed is still known after the break.
    int id;
    // Each step records its id before looking it up and leaves the block on the first null. For
    // example, if both left_logo and tv_search are missing, only left_logo is reported.
    missingId: {
      id = R.id.home_nav_bg;
      ImageView homeNavBg = ViewBindings.findChildViewById(rootView, id);
      if (homeNavBg == null) {
        break missingId;
      }

      id = R.id.home_search_text;
      MarqueeView homeSearchText = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchText == null) {
        break missingId;
      }

      id = R.id.iv_ai_featured;
      ImageView ivAiFeatured = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFeatured == null) {
        break missingId;
      }

      // The R.id names here mix styles (ivRightMenu, viewLeftShadow, viewPager_mainFragment); each
      // lookup must use the exact resource name, whatever the field is called.
      id = R.id.ivRightMenu;
      ImageView ivRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMenu == null) {
        break missingId;
      }

      id = R.id.left_logo;
      ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.ly_ai_featured;
      RelativeLayout lyAiFeatured = ViewBindings.findChildViewById(rootView, id);
      if (lyAiFeatured == null) {
        break missingId;
      }

      id = R.id.pager_tab_container;
      RelativeLayout pagerTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabContainer == null) {
        break missingId;
      }

      id = R.id.rl_home_top;
      LinearLayout rlHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeTop == null) {
        break missingId;
      }

      id = R.id.rl_top_search;
      LinearLayout rlTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = R.id.search_line;
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.top_slide_tab_main_home;
      PagerSlidingTabStripV2 topSlideTabMainHome = ViewBindings.findChildViewById(rootView, id);
      if (topSlideTabMainHome == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_ai_featured_unread_point;
      CircleView viewAiFeaturedUnreadPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewAiFeaturedUnreadPoint == null) {
        break missingId;
      }

      id = R.id.viewLeftShadow;
      View viewLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftShadow == null) {
        break missingId;
      }

      id = R.id.viewPager_mainFragment;
      // A view of a different class under viewPager_mainFragment fails here with
      // ClassCastException, not with the missing-id error.
      ViewPagerColumn viewPagerMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMainFragment == null) {
        break missingId;
      }

      id = R.id.viewRightShadow;
      View viewRightShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewRightShadow == null) {
        break missingId;
      }

      id = R.id.xxx_layout;
      LinearLayout xxxLayout = ViewBindings.findChildViewById(rootView, id);
      if (xxxLayout == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeNavBg, homeSearchText,
          ivAiFeatured, ivRightMenu, leftLogo, lyAiFeatured, pagerTabContainer, rlHomeTop,
          rlTopSearch, searchLine, topSlideTabMainHome, tvSearch, viewAiFeaturedUnreadPoint,
          viewLeftShadow, viewPagerMainFragment, viewRightShadow, xxxLayout);
    }
    // Resolves the failed numeric id into its package:type/entry name for the message; an id
    // without a name would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
