/*
 * Wraps the view tree inflated from R.layout.fragment_world and exposes its named child views as
 * final fields, so callers can reach them without calling findViewById themselves. A caller either
 * goes through one of the two inflate methods, which both end in bind, or hands an already
 * inflated root straight to bind. bind looks up each of the 25 child views by id and stops with an
 * exception at the first one that is absent. When all are found, it passes them to the private
 * constructor, so every field is set once and none is null.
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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.RedPointImageView;
import com.tortemex.newvideo.widget.ViewPagerColumn;

public final class FragmentWorldBinding implements ViewBinding {
  /**
   * Handed out only through getRoot. bind casts the view it receives to RelativeLayout, so a root
   * of any other class fails with ClassCastException, even when every child id is found.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds one child view that bind found by id. All are final and assigned
   * only in the constructor, so for the life of this object they keep pointing at the same views.
   */
  @NonNull
  public final ImageView ivStatusIfengTv;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RedPointImageView mainpageExpandIv;

  @NonNull
  public final RelativeLayout pagerTabContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlStatusContent;

  @NonNull
  public final RelativeLayout rlTopSearch;

  @NonNull
  public final RelativeLayout rlTopSearchFake;

  @NonNull
  public final RelativeLayout rlWorldTop;

  @NonNull
  public final PagerSlidingTabStrip topSlideTabMainWorld;

  @NonNull
  public final TextView tvStatusHintIfengtv;

  @NonNull
  public final ViewPagerColumn viewPagerMainFragmentWorld;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final ImageView worldDownload;

  @NonNull
  public final ImageView worldDownloadFake;

  @NonNull
  public final ImageView worldHistory;

  @NonNull
  public final View worldNavBg;

  @NonNull
  public final ImageView worldSearch;

  @NonNull
  public final ImageView worldSearchFake;

  @NonNull
  public final TextView worldSearchText;

  @NonNull
  public final TextView worldSearchTextFake;

  @NonNull
  public final ImageView worldYuyin;

  @NonNull
  public final LinearLayout xxxLayout;

  /**
   * Being private, this can only be reached through bind, which passes only non-null views. The
   * constructor itself checks nothing and just stores each argument.
   */
  private FragmentWorldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStatusIfengTv,
      @NonNull ImageView leftLogo, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull RedPointImageView mainpageExpandIv, @NonNull RelativeLayout pagerTabContainer,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlStatusContent,
      @NonNull RelativeLayout rlTopSearch, @NonNull RelativeLayout rlTopSearchFake,
      @NonNull RelativeLayout rlWorldTop, @NonNull PagerSlidingTabStrip topSlideTabMainWorld,
      @NonNull TextView tvStatusHintIfengtv, @NonNull ViewPagerColumn viewPagerMainFragmentWorld,
      @NonNull View viewShadow, @NonNull ImageView worldDownload,
      @NonNull ImageView worldDownloadFake, @NonNull ImageView worldHistory,
      @NonNull View worldNavBg, @NonNull ImageView worldSearch, @NonNull ImageView worldSearchFake,
      @NonNull TextView worldSearchText, @NonNull TextView worldSearchTextFake,
      @NonNull ImageView worldYuyin, @NonNull LinearLayout xxxLayout) {
    this.rootView = rootView;
    this.ivStatusIfengTv = ivStatusIfengTv;
    this.leftLogo = leftLogo;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.mainpageExpandIv = mainpageExpandIv;
    this.pagerTabContainer = pagerTabContainer;
    this.rlContent = rlContent;
    this.rlStatusContent = rlStatusContent;
    this.rlTopSearch = rlTopSearch;
    this.rlTopSearchFake = rlTopSearchFake;
    this.rlWorldTop = rlWorldTop;
    this.topSlideTabMainWorld = topSlideTabMainWorld;
    this.tvStatusHintIfengtv = tvStatusHintIfengtv;
    this.viewPagerMainFragmentWorld = viewPagerMainFragmentWorld;
    this.viewShadow = viewShadow;
    this.worldDownload = worldDownload;
    this.worldDownloadFake = worldDownloadFake;
    this.worldHistory = worldHistory;
    this.worldNavBg = worldNavBg;
    this.worldSearch = worldSearch;
    this.worldSearchFake = worldSearchFake;
    this.worldSearchText = worldSearchText;
    this.worldSearchTextFake = worldSearchTextFake;
    this.worldYuyin = worldYuyin;
    this.xxxLayout = xxxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching. The root's layout_ attributes are not
   * turned into layout params, and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it. With parent null and attachToParent false, this behaves like the one-argument form.
   */
  @NonNull
  public static FragmentWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, which is what
    // bind needs. A non-null parent still lets the inflater build matching layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 25 ids, such as a root inflated elsewhere from this
   * layout. findViewById searches rootView itself as well as its descendants.
   */
  @NonNull
  public static FragmentWorldBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks straight to the throw below the block. The return at the end of
    // the block is the only way out when every lookup succeeds.
    missingId: {
      id = R.id.iv_status_ifeng_tv;
      // findViewById's result is cast to the declared local type. A view that has this id but is
      // of a different class therefore throws ClassCastException here instead of breaking out.
      ImageView ivStatusIfengTv = rootView.findViewById(id);
      if (ivStatusIfengTv == null) {
        break missingId;
      }

      // Ids come from both com.tortemex.newvideo.R and com.elnonor.video.R; each must still resolve
      // to a view inside this layout.
      id = com.elnonor.video.R.id.left_logo;
      ImageView leftLogo = rootView.findViewById(id);
      if (leftLogo == null) {
        break missingId;
      }

      // Example: if the layout lacks ll_left, the lookups for iv_status_ifeng_tv and left_logo
      // succeed, and id is still R.id.ll_left when the block is left. No later id is searched for,
      // so the error names ll_left.
      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.mainpage_expand_iv;
      RedPointImageView mainpageExpandIv = rootView.findViewById(id);
      if (mainpageExpandIv == null) {
        break missingId;
      }

      id = R.id.pager_tab_container;
      RelativeLayout pagerTabContainer = rootView.findViewById(id);
      if (pagerTabContainer == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_status_content;
      RelativeLayout rlStatusContent = rootView.findViewById(id);
      if (rlStatusContent == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.rl_top_search;
      RelativeLayout rlTopSearch = rootView.findViewById(id);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.rl_top_search_fake;
      RelativeLayout rlTopSearchFake = rootView.findViewById(id);
      if (rlTopSearchFake == null) {
        break missingId;
      }

      id = R.id.rl_world_top;
      RelativeLayout rlWorldTop = rootView.findViewById(id);
      if (rlWorldTop == null) {
        break missingId;
      }

      id = R.id.top_slide_tab_main_world;
      PagerSlidingTabStrip topSlideTabMainWorld = rootView.findViewById(id);
      if (topSlideTabMainWorld == null) {
        break missingId;
      }

      id = R.id.tv_status_hint_ifengtv;
      TextView tvStatusHintIfengtv = rootView.findViewById(id);
      if (tvStatusHintIfengtv == null) {
        break missingId;
      }

      id = R.id.viewPager_mainFragment_world;
      ViewPagerColumn viewPagerMainFragmentWorld = rootView.findViewById(id);
      if (viewPagerMainFragmentWorld == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.view_shadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.world_download;
      ImageView worldDownload = rootView.findViewById(id);
      if (worldDownload == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.world_download_fake;
      ImageView worldDownloadFake = rootView.findViewById(id);
      if (worldDownloadFake == null) {
        break missingId;
      }

      id = R.id.world_history;
      ImageView worldHistory = rootView.findViewById(id);
      if (worldHistory == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.world_nav_bg;
      View worldNavBg = rootView.findViewById(id);
      if (worldNavBg == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.world_search;
      ImageView worldSearch = rootView.findViewById(id);
      if (worldSearch == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.world_search_fake;
      ImageView worldSearchFake = rootView.findViewById(id);
      if (worldSearchFake == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.world_search_text;
      TextView worldSearchText = rootView.findViewById(id);
      if (worldSearchText == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.world_search_text_fake;
      TextView worldSearchTextFake = rootView.findViewById(id);
      if (worldSearchTextFake == null) {
        break missingId;
      }

      id = R.id.world_yuyin;
      ImageView worldYuyin = rootView.findViewById(id);
      if (worldYuyin == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.xxx_layout;
      LinearLayout xxxLayout = rootView.findViewById(id);
      if (xxxLayout == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. Arguments are positional, and many
      // neighbours share a type (ImageView, RelativeLayout, TextView), so a swapped pair would
      // still compile but bind the wrong views.
      return new FragmentWorldBinding((RelativeLayout) rootView, ivStatusIfengTv, leftLogo, llLeft,
          llRight, mainpageExpandIv, pagerTabContainer, rlContent, rlStatusContent, rlTopSearch,
          rlTopSearchFake, rlWorldTop, topSlideTabMainWorld, tvStatusHintIfengtv,
          viewPagerMainFragmentWorld, viewShadow, worldDownload, worldDownloadFake, worldHistory,
          worldNavBg, worldSearch, worldSearchFake, worldSearchText, worldSearchTextFake, worldYuyin,
          xxxLayout);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/name string
    // for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported; any later absent ones go unmentioned because their
    // lookups never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
