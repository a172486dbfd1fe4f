/*
 * Binds the views of the fragment_video_detail_v6 layout to typed fields. The inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required child by id and
 * passes them all to the private constructor. Every field is final and set once, so a binding
 * object exists only when all 27 child views were found; otherwise bind throws, naming the first
 * id it could not find. Callers use getRoot to reach the RelativeLayout at the top of the tree and
 * the public fields to reach its children.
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
import com.tortemex.newvideo.widget.BriefIntroductionViewV6;
import com.tortemex.newvideo.widget.CollectLayout;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.LabelGroupView;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;
import com.tortemex.newvideo.widget.TitleListViewV6;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleViewV6;

/**
 * Holds the root and the child views of one inflated copy of the layout; it has no setters, so
 * each view tree needs its own binding made by bind.
 */
public final class FragmentVideoDetailV6Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root it is given to RelativeLayout
   * before storing it here.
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

  @NonNull
  public final FollowOperateRectangleViewV6 btFollow;

  @NonNull
  public final ImageView ivAddOrRemoveToList;

  @NonNull
  public final FengUserAvatar ivAvatar;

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

  @NonNull
  public final DownloadOperateView lyDownload;

  /**
   * lyEpisode, lyFeature and lyMoreProgram share the TitleListViewV6 type but are found by three
   * distinct ids, so each field refers to a separate view.
   */
  @NonNull
  public final TitleListViewV6 lyEpisode;

  @NonNull
  public final TitleListViewV6 lyFeature;

  @NonNull
  public final TitleListViewV6 lyMoreProgram;

  @NonNull
  public final LinearLayout lyRecommend;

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
  public final BriefIntroductionViewV6 tvVideoIntroduction;

  @NonNull
  public final FengTextView tvVideoTitle;

  /**
   * Private, so bind is the only way to build a binding. It stores each view as given and does no
   * null checks of its own, relying on bind to have rejected missing views first.
   */
  private FragmentVideoDetailV6Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomIvList, @NonNull ConstraintLayout bottomLyVideoView,
      @NonNull TextView bottomTvModule, @NonNull TextView bottomTvNextVideoTitle,
      @NonNull FollowOperateRectangleViewV6 btFollow, @NonNull ImageView ivAddOrRemoveToList,
      @NonNull FengUserAvatar ivAvatar, @NonNull CollectLayout ivCollect,
      @NonNull PraiseLayout ivLike, @NonNull SharedSmall ivShare,
      @NonNull LabelGroupView labelViewGroup, @NonNull LinearLayout llContent,
      @NonNull FengRecycleView lvRecommend, @NonNull RelativeLayout lyAddOrRemoveToList,
      @NonNull CommentOperateView lyComment, @NonNull DownloadOperateView lyDownload,
      @NonNull TitleListViewV6 lyEpisode, @NonNull TitleListViewV6 lyFeature,
      @NonNull TitleListViewV6 lyMoreProgram, @NonNull LinearLayout lyRecommend,
      @NonNull NestedScrollView lyScrollview, @NonNull LinearLayout lyVideoInfo,
      @NonNull TextView tvAddOrRemoveToList, @NonNull FengTextView tvCreateTimeAndReadCount,
      @NonNull FengTextView tvCreatorName, @NonNull BriefIntroductionViewV6 tvVideoIntroduction,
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

  /**
   * Meets ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so there is no parent to build the root's
   * LayoutParams from; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentVideoDetailV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build LayoutParams for the root that suit the parent, even
   * when attachToParent is false. If attachToParent is true, parent must be non-null, since it is
   * used directly to add the view.
   */
  @NonNull
  public static FragmentVideoDetailV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the inflater returns the layout's own
    // root rather than parent; bind needs that root as its rootView.
    View root = inflater.inflate(R.layout.fragment_video_detail_v6, parent, false);
    // The root is added to parent before bind runs, so it is already attached when bind throws for
    // a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in a fixed order and stops at the first lookup that returns
   * null, so that order decides which id is named when several are missing. It also accepts a tree
   * inflated elsewhere, as long as it has these ids and its root is a RelativeLayout for the final
   * cast.
   */
  @NonNull
  public static FragmentVideoDetailV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor call, and
    // control falls to the throw below with id still holding the failed lookup's id. For example,
    // if bottom_iv_list is found but bottom_ly_video_view is not, the break fires at the second
    // check with id set to R.id.bottom_ly_video_view, and the remaining 25 lookups never run.
    missingId: {
      id = R.id.bottom_iv_list;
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

      // btFollow, ivAvatar, ivShare, tvCreateTimeAndReadCount, tvCreatorName and tvVideoTitle take
      // their ids from com.elnonor.video.R, not this module's R. The layout must use those same
      // ids, or these lookups return null.
      id = com.elnonor.video.R.id.bt_follow;
      FollowOperateRectangleViewV6 btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.iv_add_or_remove_to_list;
      ImageView ivAddOrRemoveToList = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOrRemoveToList == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_avatar;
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

      id = com.elnonor.video.R.id.iv_share;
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
      TitleListViewV6 lyEpisode = ViewBindings.findChildViewById(rootView, id);
      if (lyEpisode == null) {
        break missingId;
      }

      id = R.id.ly_feature;
      TitleListViewV6 lyFeature = ViewBindings.findChildViewById(rootView, id);
      if (lyFeature == null) {
        break missingId;
      }

      id = R.id.ly_more_program;
      TitleListViewV6 lyMoreProgram = ViewBindings.findChildViewById(rootView, id);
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

      id = com.elnonor.video.R.id.tv_create_time_and_read_count;
      FengTextView tvCreateTimeAndReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeAndReadCount == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_creator_name;
      FengTextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_video_introduction;
      BriefIntroductionViewV6 tvVideoIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoIntroduction == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_video_title;
      FengTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, so that failure can only appear after every child was
      // found.
      return new FragmentVideoDetailV6Binding((RelativeLayout) rootView, bottomIvList,
          bottomLyVideoView, bottomTvModule, bottomTvNextVideoTitle, btFollow,
          ivAddOrRemoveToList, ivAvatar, ivCollect, ivLike, ivShare, labelViewGroup, llContent,
          lvRecommend, lyAddOrRemoveToList, lyComment, lyDownload, lyEpisode, lyFeature,
          lyMoreProgram, lyRecommend, lyScrollview, lyVideoInfo, tvAddOrRemoveToList,
          tvCreateTimeAndReadCount, tvCreatorName, tvVideoIntroduction, tvVideoTitle);
    }
    // Turns the numeric id back into its full resource name, of the form package:id/entry; for
    // example, a missing ly_comment view gives a name ending in id/ly_comment.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks one of these ids fail at bind time rather than at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
