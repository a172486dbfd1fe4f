/*
 * Binds the video detail layout, whose RelativeLayout root holds a back ImageView, a
 * ConstraintLayout, a NiceVideoPlayerV3, a PagerSlidingTabStrip and a ViewPagerColumn. inflate
 * turns the layout resource into views and passes the root to bind. bind resolves each child by id
 * in declaration order and throws, naming the id, at the first one missing. main is the root
 * itself, so it and getRoot give the same view.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

public final class ActivityVideoplayDetailV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout lyVideo;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NiceVideoPlayerV3 niceVideoPlayer;

  @NonNull
  public final PagerSlidingTabStrip tabLayout;

  @NonNull
  public final ViewPagerColumn viewPage;

  private ActivityVideoplayDetailV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout lyVideo,
      @NonNull RelativeLayout main, @NonNull NiceVideoPlayerV3 niceVideoPlayer,
      @NonNull PagerSlidingTabStrip tabLayout, @NonNull ViewPagerColumn viewPage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lyVideo = lyVideo;
    this.main = main;
    this.niceVideoPlayer = niceVideoPlayer;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoplayDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoplayDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when asked; parent only shapes the root's layout
    // parameters, and addView below does the attaching, so a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.activity_videoplay_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoplayDetailV2Binding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path can report which id broke out of the block.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_video;
      ConstraintLayout lyVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyVideo == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the id search covers only views below it; a root
      // that is not a RelativeLayout throws ClassCastException before nice_video_player, tabLayout
      // and view_Page are checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nice_video_player;
      NiceVideoPlayerV3 niceVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (niceVideoPlayer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      PagerSlidingTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_Page;
      ViewPagerColumn viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // rootView and main both receive the same root view.
      return new ActivityVideoplayDetailV2Binding((RelativeLayout) rootView, ivBack, lyVideo, main,
          niceVideoPlayer, tabLayout, viewPage);
    }
    // Reached only when a lookup broke out of the block; the resource name of the last id tried
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
