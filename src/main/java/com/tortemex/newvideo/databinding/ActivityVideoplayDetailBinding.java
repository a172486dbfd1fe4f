/*
 * Holds typed references to the views of the activity_videoplay_detail layout: the video player,
 * the scroll container, several recycler lists and the comment, like, share, collect, download and
 * follow controls. inflate builds the view tree from the layout and passes it to bind, which can
 * also be called on a view that is already inflated. bind fills 43 fields with findViewById in a
 * fixed order and takes main directly from the root. It throws on the first missing ID, so any
 * instance it returns has every field non-null. getRoot returns the same RelativeLayout that main
 * holds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV2;
import com.tortemex.newvideo.widget.CollectLayout;
import com.tortemex.newvideo.widget.CommentNestedScrollView;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.tortemex.newvideo.downloader.widget.DownloadOperateView;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.tortemex.newvideo.widget.PraiseSmall;
import com.tortemex.newvideo.widget.SharedSmall;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVideoplayDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this one is never null on a constructed binding, because bind
   * throws before calling the constructor if any lookup fails.
   */
  @NonNull
  public final CommentRecyclerView commentRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivVideoMore;

  @NonNull
  public final LinearLayout llChangeMore;

  @NonNull
  public final LinearLayout llColumnLookMore;

  @NonNull
  public final LinearLayout llColumnMore;

  @NonNull
  public final LinearLayout llLookPointMore;

  @NonNull
  public final LinearLayout llPiecesMore;

  @NonNull
  public final LinearLayout llProgramMore;

  @NonNull
  public final LinearLayout llRelevantMore;

  @NonNull
  public final LinearLayout llWellVideoMore;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final NiceVideoPlayerV2 niceVideoPlayer;

  @NonNull
  public final RelativeLayout rlDetailMedia;

  @NonNull
  public final RelativeLayout rlInputContent;

  @NonNull
  public final RelativeLayout rlLookPoint;

  @NonNull
  public final RelativeLayout rlProgramMore;

  @NonNull
  public final RelativeLayout rlWellVideo;

  @NonNull
  public final RecyclerView rvColumnVideoList;

  @NonNull
  public final RecyclerView rvPointVideoList;

  @NonNull
  public final RecyclerView rvProgramList;

  @NonNull
  public final RecyclerView rvWellVideoList;

  @NonNull
  public final TextView tvVideoPlayNum;

  @NonNull
  public final TextView tvVideoSubscribeCountNaming;

  @NonNull
  public final TextView tvVideoSubscribeName;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final CollectLayout videoDetailCollectLayout;

  @NonNull
  public final CommentOperateView videoDetailCommentBtn;

  @NonNull
  public final TextView videoDetailCommentCount;

  @NonNull
  public final LinearLayout videoDetailCommentText;

  @NonNull
  public final RelativeLayout videoDetailContainer;

  @NonNull
  public final TextView videoDetailDesc;

  @NonNull
  public final DownloadOperateView videoDetailDownloadVideo;

  @NonNull
  public final ImageView videoDetailOpen;

  @NonNull
  public final PraiseSmall videoDetailPraiseSmall;

  @NonNull
  public final SharedSmall videoDetailSharedSmall;

  @NonNull
  public final FollowOperateRectangleView videoDetailSubscribe;

  @NonNull
  public final FlowGroupView videoDetailTagFlowLayout;

  @NonNull
  public final RoundedImageView videoDetailUserIcon;

  @NonNull
  public final TextView videoDetailUserName;

  @NonNull
  public final TextView videoLookMore;

  @NonNull
  public final LinearLayout videoScrollContent;

  @NonNull
  public final CommentNestedScrollView videoScrollView;

  /**
   * The constructor is private, so instances come only through bind. Arguments must be in the same
   * order as the fields, because several share a type (for example, eleven LinearLayouts), and
   * swapping two of them would still compile.
   */
  private ActivityVideoplayDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentRecyclerView commentRecyclerView, @NonNull ImageView ivBack,
      @NonNull ImageView ivChange, @NonNull ImageView ivVideoMore,
      @NonNull LinearLayout llChangeMore, @NonNull LinearLayout llColumnLookMore,
      @NonNull LinearLayout llColumnMore, @NonNull LinearLayout llLookPointMore,
      @NonNull LinearLayout llPiecesMore, @NonNull LinearLayout llProgramMore,
      @NonNull LinearLayout llRelevantMore, @NonNull LinearLayout llWellVideoMore,
      @NonNull RelativeLayout main, @NonNull NiceVideoPlayerV2 niceVideoPlayer,
      @NonNull RelativeLayout rlDetailMedia, @NonNull RelativeLayout rlInputContent,
      @NonNull RelativeLayout rlLookPoint, @NonNull RelativeLayout rlProgramMore,
      @NonNull RelativeLayout rlWellVideo, @NonNull RecyclerView rvColumnVideoList,
      @NonNull RecyclerView rvPointVideoList, @NonNull RecyclerView rvProgramList,
      @NonNull RecyclerView rvWellVideoList, @NonNull TextView tvVideoPlayNum,
      @NonNull TextView tvVideoSubscribeCountNaming, @NonNull TextView tvVideoSubscribeName,
      @NonNull TextView tvVideoTime, @NonNull CollectLayout videoDetailCollectLayout,
      @NonNull CommentOperateView videoDetailCommentBtn, @NonNull TextView videoDetailCommentCount,
      @NonNull LinearLayout videoDetailCommentText, @NonNull RelativeLayout videoDetailContainer,
      @NonNull TextView videoDetailDesc, @NonNull DownloadOperateView videoDetailDownloadVideo,
      @NonNull ImageView videoDetailOpen, @NonNull PraiseSmall videoDetailPraiseSmall,
      @NonNull SharedSmall videoDetailSharedSmall,
      @NonNull FollowOperateRectangleView videoDetailSubscribe,
      @NonNull FlowGroupView videoDetailTagFlowLayout, @NonNull RoundedImageView videoDetailUserIcon,
      @NonNull TextView videoDetailUserName, @NonNull TextView videoLookMore,
      @NonNull LinearLayout videoScrollContent, @NonNull CommentNestedScrollView videoScrollView) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivVideoMore = ivVideoMore;
    this.llChangeMore = llChangeMore;
    this.llColumnLookMore = llColumnLookMore;
    this.llColumnMore = llColumnMore;
    this.llLookPointMore = llLookPointMore;
    this.llPiecesMore = llPiecesMore;
    this.llProgramMore = llProgramMore;
    this.llRelevantMore = llRelevantMore;
    this.llWellVideoMore = llWellVideoMore;
    this.main = main;
    this.niceVideoPlayer = niceVideoPlayer;
    this.rlDetailMedia = rlDetailMedia;
    this.rlInputContent = rlInputContent;
    this.rlLookPoint = rlLookPoint;
    this.rlProgramMore = rlProgramMore;
    this.rlWellVideo = rlWellVideo;
    this.rvColumnVideoList = rvColumnVideoList;
    this.rvPointVideoList = rvPointVideoList;
    this.rvProgramList = rvProgramList;
    this.rvWellVideoList = rvWellVideoList;
    this.tvVideoPlayNum = tvVideoPlayNum;
    this.tvVideoSubscribeCountNaming = tvVideoSubscribeCountNaming;
    this.tvVideoSubscribeName = tvVideoSubscribeName;
    this.tvVideoTime = tvVideoTime;
    this.videoDetailCollectLayout = videoDetailCollectLayout;
    this.videoDetailCommentBtn = videoDetailCommentBtn;
    this.videoDetailCommentCount = videoDetailCommentCount;
    this.videoDetailCommentText = videoDetailCommentText;
    this.videoDetailContainer = videoDetailContainer;
    this.videoDetailDesc = videoDetailDesc;
    this.videoDetailDownloadVideo = videoDetailDownloadVideo;
    this.videoDetailOpen = videoDetailOpen;
    this.videoDetailPraiseSmall = videoDetailPraiseSmall;
    this.videoDetailSharedSmall = videoDetailSharedSmall;
    this.videoDetailSubscribe = videoDetailSubscribe;
    this.videoDetailTagFlowLayout = videoDetailTagFlowLayout;
    this.videoDetailUserIcon = videoDetailUserIcon;
    this.videoDetailUserName = videoDetailUserName;
    this.videoLookMore = videoLookMore;
    this.videoScrollContent = videoScrollContent;
    this.videoScrollView = videoScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoplayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoplayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout params for the
    // root, and attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_videoplay_detail, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent when attachToParent is true. Otherwise addView is
      // called on null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoplayDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so it stays in scope on the error path after a
    // break. It always holds the last ID that was tried.
    int id;
    // Lookups run in field order. When several views are missing, only the first one reached in
    // this sequence is named in the exception.
    missingId: {
      id = R.id.comment_recyclerView;
      // findViewById searches the root and all its descendants. The view class is taken from the
      // assignment, so a view with this ID but a different class throws ClassCastException here,
      // not the missing-view error.
      CommentRecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      // This ID comes from com.elnonor.video.R rather than the app's R. Renaming or removing it
      // in that class breaks this lookup even if the layout is unchanged.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView ivVideoMore = rootView.findViewById(id);
      if (ivVideoMore == null) {
        break missingId;
      }

      id = R.id.ll_change_more;
      LinearLayout llChangeMore = rootView.findViewById(id);
      if (llChangeMore == null) {
        break missingId;
      }

      id = R.id.ll_column_look_more;
      LinearLayout llColumnLookMore = rootView.findViewById(id);
      if (llColumnLookMore == null) {
        break missingId;
      }

      id = R.id.ll_column_more;
      LinearLayout llColumnMore = rootView.findViewById(id);
      if (llColumnMore == null) {
        break missingId;
      }

      id = R.id.ll_look_point_more;
      LinearLayout llLookPointMore = rootView.findViewById(id);
      if (llLookPointMore == null) {
        break missingId;
      }

      id = R.id.ll_pieces_more;
      LinearLayout llPiecesMore = rootView.findViewById(id);
      if (llPiecesMore == null) {
        break missingId;
      }

      id = R.id.ll_program_more;
      LinearLayout llProgramMore = rootView.findViewById(id);
      if (llProgramMore == null) {
        break missingId;
      }

      id = R.id.ll_relevant_more;
      LinearLayout llRelevantMore = rootView.findViewById(id);
      if (llRelevantMore == null) {
        break missingId;
      }

      id = R.id.ll_well_video_more;
      LinearLayout llWellVideoMore = rootView.findViewById(id);
      if (llWellVideoMore == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself. The cast runs before the remaining
      // lookups, so a root that is not a RelativeLayout fails here with ClassCastException even if
      // later IDs are missing. id is left unchanged, so this step cannot affect the error message.
      RelativeLayout main = (RelativeLayout) rootView;

      // Like iv_back, this ID is taken from com.elnonor.video.R, not the app's R.
      id = com.elnonor.video.R.id.nice_video_player;
      NiceVideoPlayerV2 niceVideoPlayer = rootView.findViewById(id);
      if (niceVideoPlayer == null) {
        break missingId;
      }

      // From here on every ID comes from the app's own R again, so these lookups depend only on
      // this module's layout.
      id = R.id.rl_detail_media;
      RelativeLayout rlDetailMedia = rootView.findViewById(id);
      if (rlDetailMedia == null) {
        break missingId;
      }

      id = R.id.rl_input_content;
      RelativeLayout rlInputContent = rootView.findViewById(id);
      if (rlInputContent == null) {
        break missingId;
      }

      id = R.id.rl_look_point;
      RelativeLayout rlLookPoint = rootView.findViewById(id);
      if (rlLookPoint == null) {
        break missingId;
      }

      id = R.id.rl_program_more;
      RelativeLayout rlProgramMore = rootView.findViewById(id);
      if (rlProgramMore == null) {
        break missingId;
      }

      id = R.id.rl_well_video;
      RelativeLayout rlWellVideo = rootView.findViewById(id);
      if (rlWellVideo == null) {
        break missingId;
      }

      // Four RecyclerView lists follow. Only their presence is checked here; adapters and layout
      // managers must be set by whoever uses the binding.
      id = R.id.rv_column_video_list;
      RecyclerView rvColumnVideoList = rootView.findViewById(id);
      if (rvColumnVideoList == null) {
        break missingId;
      }

      id = R.id.rv_point_video_list;
      RecyclerView rvPointVideoList = rootView.findViewById(id);
      if (rvPointVideoList == null) {
        break missingId;
      }

      id = R.id.rv_program_list;
      RecyclerView rvProgramList = rootView.findViewById(id);
      if (rvProgramList == null) {
        break missingId;
      }

      id = R.id.rv_well_video_list;
      RecyclerView rvWellVideoList = rootView.findViewById(id);
      if (rvWellVideoList == null) {
        break missingId;
      }

      id = R.id.tv_video_play_num;
      TextView tvVideoPlayNum = rootView.findViewById(id);
      if (tvVideoPlayNum == null) {
        break missingId;
      }

      // The R field name mirrors the layout ID exactly, including its mixed-case part. Renaming
      // the ID in the layout means renaming it here too.
      id = R.id.tv_video_subscribeCount_naming;
      TextView tvVideoSubscribeCountNaming = rootView.findViewById(id);
      if (tvVideoSubscribeCountNaming == null) {
        break missingId;
      }

      id = R.id.tv_video_subscribe_name;
      TextView tvVideoSubscribeName = rootView.findViewById(id);
      if (tvVideoSubscribeName == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.video_detail_collectLayout;
      CollectLayout videoDetailCollectLayout = rootView.findViewById(id);
      if (videoDetailCollectLayout == null) {
        break missingId;
      }

      id = R.id.video_detail_comment_btn;
      CommentOperateView videoDetailCommentBtn = rootView.findViewById(id);
      if (videoDetailCommentBtn == null) {
        break missingId;
      }

      id = R.id.video_detail_comment_count;
      TextView videoDetailCommentCount = rootView.findViewById(id);
      if (videoDetailCommentCount == null) {
        break missingId;
      }

      id = R.id.video_detail_comment_text;
      LinearLayout videoDetailCommentText = rootView.findViewById(id);
      if (videoDetailCommentText == null) {
        break missingId;
      }

      id = R.id.video_detail_container;
      RelativeLayout videoDetailContainer = rootView.findViewById(id);
      if (videoDetailContainer == null) {
        break missingId;
      }

      id = R.id.video_detail_desc;
      TextView videoDetailDesc = rootView.findViewById(id);
      if (videoDetailDesc == null) {
        break missingId;
      }

      // This widget type comes from the downloader.widget package, not from widget like the other
      // custom views. Moving that class changes the import, not the lookup.
      id = R.id.video_detail_download_video;
      DownloadOperateView videoDetailDownloadVideo = rootView.findViewById(id);
      if (videoDetailDownloadVideo == null) {
        break missingId;
      }

      id = R.id.video_detail_open;
      ImageView videoDetailOpen = rootView.findViewById(id);
      if (videoDetailOpen == null) {
        break missingId;
      }

      id = R.id.video_detail_praiseSmall;
      PraiseSmall videoDetailPraiseSmall = rootView.findViewById(id);
      if (videoDetailPraiseSmall == null) {
        break missingId;
      }

      id = R.id.video_detail_sharedSmall;
      SharedSmall videoDetailSharedSmall = rootView.findViewById(id);
      if (videoDetailSharedSmall == null) {
        break missingId;
      }

      id = R.id.video_detail_subscribe;
      // The follow button type lives in widget.subscribe. A view with this ID in the layout must
      // be that class, or the assignment throws ClassCastException.
      FollowOperateRectangleView videoDetailSubscribe = rootView.findViewById(id);
      if (videoDetailSubscribe == null) {
        break missingId;
      }

      id = R.id.video_detail_tag_flowLayout;
      FlowGroupView videoDetailTagFlowLayout = rootView.findViewById(id);
      if (videoDetailTagFlowLayout == null) {
        break missingId;
      }

      id = R.id.video_detail_user_icon;
      // The avatar view must be a RoundedImageView from the imported library. A plain ImageView
      // with this ID would fail the cast at this assignment.
      RoundedImageView videoDetailUserIcon = rootView.findViewById(id);
      if (videoDetailUserIcon == null) {
        break missingId;
      }

      id = R.id.video_detail_user_name;
      TextView videoDetailUserName = rootView.findViewById(id);
      if (videoDetailUserName == null) {
        break missingId;
      }

      id = R.id.video_look_more;
      TextView videoLookMore = rootView.findViewById(id);
      if (videoLookMore == null) {
        break missingId;
      }

      id = R.id.video_scroll_content;
      LinearLayout videoScrollContent = rootView.findViewById(id);
      if (videoScrollContent == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 43 findViewById calls returned non-null
      // views.
      id = R.id.video_scrollView;
      CommentNestedScrollView videoScrollView = rootView.findViewById(id);
      if (videoScrollView == null) {
        break missingId;
      }

      // The root was already cast to RelativeLayout when main was set, so this cast cannot fail.
      // The argument list follows the constructor's parameter order exactly.
      return new ActivityVideoplayDetailBinding((RelativeLayout) rootView, commentRecyclerView,
          ivBack, ivChange, ivVideoMore, llChangeMore, llColumnLookMore, llColumnMore,
          llLookPointMore, llPiecesMore, llProgramMore, llRelevantMore, llWellVideoMore, main,
          niceVideoPlayer, rlDetailMedia, rlInputContent, rlLookPoint, rlProgramMore, rlWellVideo,
          rvColumnVideoList, rvPointVideoList, rvProgramList, rvWellVideoList, tvVideoPlayNum,
          tvVideoSubscribeCountNaming, tvVideoSubscribeName, tvVideoTime, videoDetailCollectLayout,
          videoDetailCommentBtn, videoDetailCommentCount, videoDetailCommentText,
          videoDetailContainer, videoDetailDesc, videoDetailDownloadVideo, videoDetailOpen,
          videoDetailPraiseSmall, videoDetailSharedSmall, videoDetailSubscribe,
          videoDetailTagFlowLayout, videoDetailUserIcon, videoDetailUserName, videoLookMore,
          videoScrollContent, videoScrollView);
    }
    // This is reached only by a break, with id holding the ID that failed. That ID is turned into
    // its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
