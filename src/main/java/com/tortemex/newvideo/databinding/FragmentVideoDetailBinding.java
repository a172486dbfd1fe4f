/*
 * Gives typed access to the views of the fragment_video_detail layout, so callers can reach them
 * without looking each one up. Either inflate overload builds the layout and passes its root to
 * bind, and bind can also be called on a view that is already inflated. bind looks up all 27 child
 * ids in a fixed order and builds the object only when every lookup succeeds; the first id that is
 * missing raises an exception. The root must be a RelativeLayout, and getRoot returns it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.downloader.widget.DownloadOperateView;
import com.tortemex.newvideo.widget.BriefIntroductionView;
import com.tortemex.newvideo.widget.CollectLayout;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.LabelGroupView;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;
import com.tortemex.newvideo.widget.TitleListView;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class FragmentVideoDetailBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout. getRoot narrows the ViewBinding return type to it, so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomIvList;

  @NonNull
  public final ConstraintLayout bottomLyVideoView;

  @NonNull
  public final TextView bottomTvModule;

  @NonNull
  public final TextView bottomTvNextVideoTitle;

  /**
   * Looked up under R.id.bt_follow; its type comes from the subscribe widget package.
   */
  @NonNull
  public final FollowOperateRectangleView btFollow;

  @NonNull
  public final ImageView ivAddOrRemoveToList;

  /**
   * Looked up under R.id.iv_avatar, all lower case, while a field with the same name in another
   * binding here uses R.id.iv_Avatar.
   */
  @NonNull
  public final FengUserAvatar ivAvatar;

  /**
   * Despite the iv prefix, these three fields are custom layouts (CollectLayout, PraiseLayout,
   * SharedSmall), not ImageViews.
   */
  @NonNull
  public final CollectLayout ivCollect;

  @NonNull
  public final PraiseLayout ivLike;

  @NonNull
  public final SharedSmall ivShare;

  @NonNull
  public final LabelGroupView labelViewGroup;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FengRecycleView lvRecommend;

  @NonNull
  public final RelativeLayout lyAddOrRemoveToList;

  @NonNull
  public final CommentOperateView lyComment;

  /**
   * A DownloadOperateView from the downloader widget package, not a plain layout as the ly prefix
   * on other fields suggests.
   */
  @NonNull
  public final DownloadOperateView lyDownload;

  /**
   * lyEpisode, lyFeature and lyMoreProgram share the TitleListView type, so the compiler cannot
   * tell if their ids are swapped; only the id passed to each lookup in bind ties a field to its
   * view.
   */
  @NonNull
  public final TitleListView lyEpisode;

  @NonNull
  public final TitleListView lyFeature;

  @NonNull
  public final TitleListView lyMoreProgram;

  @NonNull
  public final LinearLayout lyRecommend;

  /**
   * A NestedScrollView found inside the root. The root itself is the RelativeLayout, so scroll
   * calls go through this field, not getRoot.
   */
  @NonNull
  public final NestedScrollView lyScrollview;

  @NonNull
  public final LinearLayout lyVideoInfo;

  @NonNull
  public final TextView tvAddOrRemoveToList;

  @NonNull
  public final FengTextView tvCreateTimeAndReadCount;

  @NonNull
  public final FengTextView tvCreatorName;

  @NonNull
  public final BriefIntroductionView tvVideoIntroduction;

  @NonNull
  public final FengTextView tvVideoTitle;

  private FragmentVideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomIvList, @NonNull ConstraintLayout bottomLyVideoView,
      @NonNull TextView bottomTvModule, @NonNull TextView bottomTvNextVideoTitle,
      @NonNull FollowOperateRectangleView btFollow, @NonNull ImageView ivAddOrRemoveToList,
      @NonNull FengUserAvatar ivAvatar, @NonNull CollectLayout ivCollect,
      @NonNull PraiseLayout ivLike, @NonNull SharedSmall ivShare,
      @NonNull LabelGroupView labelViewGroup, @NonNull LinearLayout llContent,
      @NonNull FengRecycleView lvRecommend, @NonNull RelativeLayout lyAddOrRemoveToList,
      @NonNull CommentOperateView lyComment, @NonNull DownloadOperateView lyDownload,
      @NonNull TitleListView lyEpisode, @NonNull TitleListView lyFeature,
      @NonNull TitleListView lyMoreProgram, @NonNull LinearLayout lyRecommend,
      @NonNull NestedScrollView lyScrollview, @NonNull LinearLayout lyVideoInfo,
      @NonNull TextView tvAddOrRemoveToList, @NonNull FengTextView tvCreateTimeAndReadCount,
      @NonNull FengTextView tvCreatorName, @NonNull BriefIntroductionView tvVideoIntroduction,
      @NonNull FengTextView tvVideoTitle) {
    this.rootView = rootView;
    this.bottomIvList = bottomIvList;
    this.bottomLyVideoView = bottomLyVideoView;
    this.bottomTvModule = bottomTvModule;
    this.bottomTvNextVideoTitle = bottomTvNextVideoTitle;
    this.btFollow = btFollow;
    this.ivAddOrRemoveToList = ivAddOrRemoveToList;
    this.ivAvatar = ivAvatar;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.labelViewGroup = labelViewGroup;
    this.llContent = llContent;
    this.lvRecommend = lvRecommend;
    this.lyAddOrRemoveToList = lyAddOrRemoveToList;
    this.lyComment = lyComment;
    this.lyDownload = lyDownload;
    this.lyEpisode = lyEpisode;
    this.lyFeature = lyFeature;
    this.lyMoreProgram = lyMoreProgram;
    this.lyRecommend = lyRecommend;
    this.lyScrollview = lyScrollview;
    this.lyVideoInfo = lyVideoInfo;
    this.tvAddOrRemoveToList = tvAddOrRemoveToList;
    this.tvCreateTimeAndReadCount = tvCreateTimeAndReadCount;
    this.tvCreatorName = tvCreatorName;
    this.tvVideoIntroduction = tvVideoIntroduction;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. Layout params on the root element are
    // not resolved against a parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container. The false flag
    // defers attaching, which is done just below when asked.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs on the inflated root in both branches, so an attached and a detached root are
    // checked the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // The lookups run in this order, so when several views are missing, the first in the sequence
    // is reported. For example, if both bt_follow and tv_video_title are absent, the error names
    // bt_follow.
    missingId: {
      id = R.id.bottom_iv_list;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under this id throws ClassCastException here rather than returning
      // null.
      ImageView bottomIvList = ViewBindings.findChildViewById(rootView, id);
      if (bottomIvList == null) {
        break missingId;
      }

      id = R.id.bottom_ly_video_view;
      ConstraintLayout bottomLyVideoView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLyVideoView == null) {
        break missingId;
      }

      id = R.id.bottom_tv_module;
      TextView bottomTvModule = ViewBindings.findChildViewById(rootView, id);
      if (bottomTvModule == null) {
        break missingId;
      }

      id = R.id.bottom_tv_next_video_title;
      TextView bottomTvNextVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTvNextVideoTitle == null) {
        break missingId;
      }

      id = R.id.bt_follow;
      FollowOperateRectangleView btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.iv_add_or_remove_to_list;
      ImageView ivAddOrRemoveToList = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOrRemoveToList == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      FengUserAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      CollectLayout ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_like;
      PraiseLayout ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      SharedSmall ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.label_view_group;
      LabelGroupView labelViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelViewGroup == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lv_recommend;
      FengRecycleView lvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (lvRecommend == null) {
        break missingId;
      }

      id = R.id.ly_add_or_remove_to_list;
      RelativeLayout lyAddOrRemoveToList = ViewBindings.findChildViewById(rootView, id);
      if (lyAddOrRemoveToList == null) {
        break missingId;
      }

      id = R.id.ly_comment;
      CommentOperateView lyComment = ViewBindings.findChildViewById(rootView, id);
      if (lyComment == null) {
        break missingId;
      }

      id = R.id.ly_download;
      DownloadOperateView lyDownload = ViewBindings.findChildViewById(rootView, id);
      if (lyDownload == null) {
        break missingId;
      }

      id = R.id.ly_episode;
      TitleListView lyEpisode = ViewBindings.findChildViewById(rootView, id);
      if (lyEpisode == null) {
        break missingId;
      }

      id = R.id.ly_feature;
      TitleListView lyFeature = ViewBindings.findChildViewById(rootView, id);
      if (lyFeature == null) {
        break missingId;
      }

      id = R.id.ly_more_program;
      TitleListView lyMoreProgram = ViewBindings.findChildViewById(rootView, id);
      if (lyMoreProgram == null) {
        break missingId;
      }

      id = R.id.ly_recommend;
      LinearLayout lyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (lyRecommend == null) {
        break missingId;
      }

      id = R.id.ly_scrollview;
      NestedScrollView lyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (lyScrollview == null) {
        break missingId;
      }

      id = R.id.ly_video_info;
      LinearLayout lyVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoInfo == null) {
        break missingId;
      }

      id = R.id.tv_add_or_remove_to_list;
      TextView tvAddOrRemoveToList = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrRemoveToList == null) {
        break missingId;
      }

      id = R.id.tv_create_time_and_read_count;
      FengTextView tvCreateTimeAndReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeAndReadCount == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      FengTextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_video_introduction;
      BriefIntroductionView tvVideoIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      FengTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The cast throws ClassCastException if bind was
      // given a root that is not a RelativeLayout.
      return new FragmentVideoDetailBinding((RelativeLayout) rootView, bottomIvList,
          bottomLyVideoView, bottomTvModule, bottomTvNextVideoTitle, btFollow, ivAddOrRemoveToList,
          ivAvatar, ivCollect, ivLike, ivShare, labelViewGroup, llContent, lvRecommend,
          lyAddOrRemoveToList, lyComment, lyDownload, lyEpisode, lyFeature, lyMoreProgram,
          lyRecommend, lyScrollview, lyVideoInfo, tvAddOrRemoveToList, tvCreateTimeAndReadCount,
          tvCreatorName, tvVideoIntroduction, tvVideoTitle);
    }
    // Turns the int id left by the break into its resource name, of the form package:id/entry, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; for a missing ly_comment, the message ends with the
    // resolved name of R.id.ly_comment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
