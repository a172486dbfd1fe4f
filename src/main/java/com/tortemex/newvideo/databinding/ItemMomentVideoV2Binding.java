/*
 * Binds the item_moment_video_v2 layout, whose FrameLayout root holds a ShortVideoPlayer and
 * eighteen other child views: an AppCompatSeekBar and a SeekBar, several ImageViews, text views, a
 * FollowOperateRectangleView, a MedalLayout, a CommonOperateLayout and nested layouts. The inflate
 * overloads create the tree and call bind. bind looks up all nineteen children by ID in a fixed
 * order and either builds the binding or throws for the first missing ID. Unlike the other
 * bindings here, the root is a FrameLayout, so getRoot and the cast in bind use that type.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.ShortVideoPlayer;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.MomentContentSTv;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ItemMomentVideoV2Binding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the narrowed return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * AppCompatSeekBar is a SeekBar subclass. This field and seekBar are separate views, looked up
   * under different IDs.
   */
  @NonNull
  public final AppCompatSeekBar bottomSeekBar;

  @NonNull
  public final FollowOperateRectangleView btFollow;

  @NonNull
  public final FengUserAvatar ivAuthor;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout lyBaseInfo;

  @NonNull
  public final CommonOperateLayout lyCommonOperate;

  @NonNull
  public final MedalLayout lyMedal;

  @NonNull
  public final LinearLayout lyTopic;

  /**
   * A ConstraintLayout found beneath the FrameLayout root by ID, in the same way as the leaf
   * views.
   */
  @NonNull
  public final ConstraintLayout lyVideoOperate;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final MomentContentSTv tvContent;

  @NonNull
  public final TextView tvDownTime;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final ShortVideoPlayer videoPlayer;

  /**
   * Takes the root plus nineteen children in the order bind resolves them. Several parameters
   * share a type, such as the ImageViews and TextViews, so reordering arguments would swap views
   * without a compile error.
   */
  private ItemMomentVideoV2Binding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatSeekBar bottomSeekBar, @NonNull FollowOperateRectangleView btFollow,
      @NonNull FengUserAvatar ivAuthor, @NonNull ImageView ivMoreAction,
      @NonNull ImageView ivPlay, @NonNull LinearLayout lyBaseInfo,
      @NonNull CommonOperateLayout lyCommonOperate, @NonNull MedalLayout lyMedal,
      @NonNull LinearLayout lyTopic, @NonNull ConstraintLayout lyVideoOperate,
      @NonNull SeekBar seekBar, @NonNull TextView tvAuthorName,
      @NonNull MomentContentSTv tvContent, @NonNull TextView tvDownTime,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTag, @NonNull TextView tvTopic,
      @NonNull ShortVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.back = back;
    this.bottomSeekBar = bottomSeekBar;
    this.btFollow = btFollow;
    this.ivAuthor = ivAuthor;
    this.ivMoreAction = ivMoreAction;
    this.ivPlay = ivPlay;
    this.lyBaseInfo = lyBaseInfo;
    this.lyCommonOperate = lyCommonOperate;
    this.lyMedal = lyMedal;
    this.lyTopic = lyTopic;
    this.lyVideoOperate = lyVideoOperate;
    this.seekBar = seekBar;
    this.tvAuthorName = tvAuthorName;
    this.tvContent = tvContent;
    this.tvDownTime = tvDownTime;
    this.tvPublishTime = tvPublishTime;
    this.tvTag = tvTag;
    this.tvTopic = tvTopic;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build LayoutParams, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_moment_video_v2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentVideoV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this labeled block past the return, so the code after it runs
    // with id holding the ID that failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_seekBar;
      // The null check catches only an absent view. A view under bottom_seekBar that is not an
      // AppCompatSeekBar fails the implicit cast on assignment with ClassCastException.
      AppCompatSeekBar bottomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekBar == null) {
        break missingId;
      }

      id = R.id.bt_follow;
      FollowOperateRectangleView btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.iv_author;
      FengUserAvatar ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_more_action;
      ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ly_base_info;
      LinearLayout lyBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyBaseInfo == null) {
        break missingId;
      }

      id = R.id.ly_CommonOperate;
      CommonOperateLayout lyCommonOperate = ViewBindings.findChildViewById(rootView, id);
      if (lyCommonOperate == null) {
        break missingId;
      }

      id = R.id.ly_Medal;
      MedalLayout lyMedal = ViewBindings.findChildViewById(rootView, id);
      if (lyMedal == null) {
        break missingId;
      }

      id = R.id.ly_topic;
      LinearLayout lyTopic = ViewBindings.findChildViewById(rootView, id);
      if (lyTopic == null) {
        break missingId;
      }

      id = R.id.ly_video_operate;
      ConstraintLayout lyVideoOperate = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoOperate == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Declared as plain SeekBar, so any SeekBar subclass under this ID passes the cast.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MomentContentSTv tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_down_time;
      TextView tvDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // The player is the last lookup, so a missing videoPlayer is reported only after all
      // eighteen earlier views were found.
      ShortVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class throws ClassCastException here after
      // every lookup has succeeded.
      return new ItemMomentVideoV2Binding((FrameLayout) rootView, back, bottomSeekBar, btFollow,
          ivAuthor, ivMoreAction, ivPlay, lyBaseInfo, lyCommonOperate, lyMedal, lyTopic,
          lyVideoOperate, seekBar, tvAuthorName, tvContent, tvDownTime, tvPublishTime, tvTag,
          tvTopic, videoPlayer);
    }
    // For example, if ly_Medal is missing, lookups stop after ly_CommonOperate succeeds, id is
    // R.id.ly_Medal, and ly_topic through videoPlayer are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
