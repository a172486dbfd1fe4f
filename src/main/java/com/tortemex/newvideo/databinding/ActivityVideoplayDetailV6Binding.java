/*
 * Wraps the activity_videoplay_detail_v6 layout, a RelativeLayout root holding five looked-up
 * child views. bind finds them by id in a fixed order, mixing ids from two R classes, and stops at
 * the first missing one with a NullPointerException that names it. The root itself is stored
 * twice, as rootView and as main, so getRoot and the main field return the same RelativeLayout.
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
import com.tortemex.newvideo.widget.PagerSlidingTabStripV2;
import com.tortemex.newvideo.widget.ViewPagerColumn;

public final class ActivityVideoplayDetailV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout lyVideo;

  /**
   * This is the same object as rootView: bind assigns it from the root directly, without a lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NiceVideoPlayerV3 niceVideoPlayer;

  @NonNull
  public final PagerSlidingTabStripV2 tabLayout;

  @NonNull
  public final ViewPagerColumn viewPage;

  private ActivityVideoplayDetailV6Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout lyVideo, @NonNull RelativeLayout main,
      @NonNull NiceVideoPlayerV3 niceVideoPlayer, @NonNull PagerSlidingTabStripV2 tabLayout,
      @NonNull ViewPagerColumn viewPage) {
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
  public static ActivityVideoplayDetailV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root-level layout params from the XML are dropped and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoplayDetailV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view itself, so bind always gets the layout root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_videoplay_detail_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoplayDetailV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id and three later ones come from com.elnonor.video.R. Each must match the id the
      // layout's view carries, or bind throws.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_video;
      ConstraintLayout lyVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyVideo == null) {
        break missingId;
      }

      // Taken straight from the argument with no null check. Both this cast and the one at the
      // constructor call need a RelativeLayout root, or they throw ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      // Example: if iv_back and ly_video are found but nice_video_player is absent, id holds that
      // player's id at the break, and the exception message names its entry.
      id = com.elnonor.video.R.id.nice_video_player;
      NiceVideoPlayerV3 niceVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (niceVideoPlayer == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tabLayout;
      PagerSlidingTabStripV2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.view_Page;
      ViewPagerColumn viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActivityVideoplayDetailV6Binding((RelativeLayout) rootView, ivBack, lyVideo, main,
          niceVideoPlayer, tabLayout, viewPage);
    }
    // Reached only by a break. getResourceName resolves the stored id through the root's resources
    // to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
