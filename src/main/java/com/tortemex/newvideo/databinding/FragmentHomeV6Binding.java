/*
 * Holds typed references to the eleven views of the fragment_home_v6 layout: image, marquee, text
 * and container views, a PagerSlidingTabStripV2, and a ViewPagerColumn. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each view by id in declaration order
 * and hands them all to the private constructor. Every id must resolve in the inflated tree, and
 * the first one not found ends binding with a NullPointerException naming it.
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
import com.tortemex.newvideo.widget.MarqueeView;
import com.tortemex.newvideo.widget.PagerSlidingTabStripV2;
import com.tortemex.newvideo.widget.ViewPagerColumn;

public final class FragmentHomeV6Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the root to that class once every lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeNavBg;

  @NonNull
  public final MarqueeView homeSearchText;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final LinearLayout lyRightMenu;

  @NonNull
  public final LinearLayout rlHomeTop;

  @NonNull
  public final LinearLayout rlTopSearch;

  /**
   * Plain View, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View searchLine;

  @NonNull
  public final PagerSlidingTabStripV2 topSlideTabMainHome;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPagerColumn viewPagerMainFragment;

  @NonNull
  public final LinearLayout xxxLayout;

  private FragmentHomeV6Binding(@NonNull RelativeLayout rootView, @NonNull ImageView homeNavBg,
      @NonNull MarqueeView homeSearchText, @NonNull ImageView leftLogo,
      @NonNull LinearLayout lyRightMenu, @NonNull LinearLayout rlHomeTop,
      @NonNull LinearLayout rlTopSearch, @NonNull View searchLine,
      @NonNull PagerSlidingTabStripV2 topSlideTabMainHome, @NonNull TextView tvSearch,
      @NonNull ViewPagerColumn viewPagerMainFragment, @NonNull LinearLayout xxxLayout) {
    this.rootView = rootView;
    this.homeNavBg = homeNavBg;
    this.homeSearchText = homeSearchText;
    this.leftLogo = leftLogo;
    this.lyRightMenu = lyRightMenu;
    this.rlHomeTop = rlHomeTop;
    this.rlTopSearch = rlTopSearch;
    this.searchLine = searchLine;
    this.topSlideTabMainHome = topSlideTabMainHome;
    this.tvSearch = tvSearch;
    this.viewPagerMainFragment = viewPagerMainFragment;
    this.xxxLayout = xxxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView needs a non-null parent or
    // it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets which id is reported: home_nav_bg is checked first and xxx_layout last.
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

      // left_logo, rl_top_search and xxx_layout come from com.elnonor.video.R, while the other
      // ids use this package's R.
      id = com.elnonor.video.R.id.left_logo;
      ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.ly_right_menu;
      LinearLayout lyRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (lyRightMenu == null) {
        break missingId;
      }

      id = R.id.rl_home_top;
      LinearLayout rlHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeTop == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.rl_top_search;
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

      // The id spelling viewPager_mainFragment, capitals included, must match the layout exactly
      // for the lookup to succeed.
      id = R.id.viewPager_mainFragment;
      ViewPagerColumn viewPagerMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMainFragment == null) {
        break missingId;
      }

      // This is the last lookup. If only xxx_layout is missing, all ten earlier views are found
      // and then dropped when the block is left.
      id = com.elnonor.video.R.id.xxx_layout;
      LinearLayout xxxLayout = ViewBindings.findChildViewById(rootView, id);
      if (xxxLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout reaches here and throws ClassCastException on the
      // cast.
      return new FragmentHomeV6Binding((RelativeLayout) rootView, homeNavBg, homeSearchText,
          leftLogo, lyRightMenu, rlHomeTop, rlTopSearch, searchLine, topSlideTabMainHome, tvSearch,
          viewPagerMainFragment, xxxLayout);
    }
    // getResourceName turns the int id back into its package:type/entry name. An id unknown to
    // these resources throws Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
