/*
 * Holds typed references to the views of the fragment_hot_program layout so callers reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up twenty-seven required child views by ID in a fixed order and hands them, with the
 * root cast to RelativeLayout, to the private constructor. Every field is final and set once, so
 * an instance always points at the one view tree it was built from; a fresh tree needs a new
 * binding. A missing view makes bind throw rather than return a partly filled binding.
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
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.widget.CommentNestedScrollView;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.tortemex.newvideo.widget.SelectedButton;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implementing ViewBinding lets code that only knows the interface still obtain the root through
 * getRoot.
 */
public final class FragmentHotProgramBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts it to
   * RelativeLayout, so a layout whose root is another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView columnUpdateTime;

  /**
   * Typed as plain View, so callers reach only View methods on it, whatever class the layout gives
   * it; it is still required by bind.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SpecialSharedSmall ivTopShare;

  @NonNull
  public final RoundedImageView ivWemediaPhoto;

  @NonNull
  public final LinearLayout llProgramContent;

  @NonNull
  public final NiceVideoPlayer nvProgramNewVideo;

  @NonNull
  public final ImageView programBriefOpen;

  @NonNull
  public final LinearLayout programCommentCountLayout;

  @NonNull
  public final TextView programCommentCountText;

  @NonNull
  public final CommentRecyclerView programCommentRecyclerView;

  @NonNull
  public final CommentNestedScrollView programCommentScrollView;

  @NonNull
  public final RelativeLayout rlBriefContent;

  @NonNull
  public final RelativeLayout rlInputContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWemediaPicHead;

  @NonNull
  public final RecyclerView rvColumnVideoList;

  @NonNull
  public final RecyclerView rvProgramRelevantVideo;

  @NonNull
  public final TextView tvProgramNewVideoName;

  @NonNull
  public final TextView tvRelevant;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvWemediaDes;

  @NonNull
  public final TextView tvWemediaName;

  @NonNull
  public final SelectedButton videoDetailFollow;

  @NonNull
  public final FollowOperateRectangleView videoDetailSubscribe;

  /**
   * Private, so bind is the only way to build an instance. bind checks each view for null before
   * calling this, so the constructor stores the arguments without checks.
   */
  private FragmentHotProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView columnUpdateTime, @NonNull View emptyView, @NonNull ImageView imgBanner,
      @NonNull ImageView ivBack, @NonNull SpecialSharedSmall ivTopShare,
      @NonNull RoundedImageView ivWemediaPhoto, @NonNull LinearLayout llProgramContent,
      @NonNull NiceVideoPlayer nvProgramNewVideo, @NonNull ImageView programBriefOpen,
      @NonNull LinearLayout programCommentCountLayout, @NonNull TextView programCommentCountText,
      @NonNull CommentRecyclerView programCommentRecyclerView,
      @NonNull CommentNestedScrollView programCommentScrollView,
      @NonNull RelativeLayout rlBriefContent, @NonNull RelativeLayout rlInputContent,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlWemediaPicHead,
      @NonNull RecyclerView rvColumnVideoList, @NonNull RecyclerView rvProgramRelevantVideo,
      @NonNull TextView tvProgramNewVideoName, @NonNull TextView tvRelevant,
      @NonNull TextView tvTopTitle, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvWemediaDes, @NonNull TextView tvWemediaName,
      @NonNull SelectedButton videoDetailFollow,
      @NonNull FollowOperateRectangleView videoDetailSubscribe) {
    this.rootView = rootView;
    this.columnUpdateTime = columnUpdateTime;
    this.emptyView = emptyView;
    this.imgBanner = imgBanner;
    this.ivBack = ivBack;
    this.ivTopShare = ivTopShare;
    this.ivWemediaPhoto = ivWemediaPhoto;
    this.llProgramContent = llProgramContent;
    this.nvProgramNewVideo = nvProgramNewVideo;
    this.programBriefOpen = programBriefOpen;
    this.programCommentCountLayout = programCommentCountLayout;
    this.programCommentCountText = programCommentCountText;
    this.programCommentRecyclerView = programCommentRecyclerView;
    this.programCommentScrollView = programCommentScrollView;
    this.rlBriefContent = rlBriefContent;
    this.rlInputContent = rlInputContent;
    this.rlTitle = rlTitle;
    this.rlWemediaPicHead = rlWemediaPicHead;
    this.rvColumnVideoList = rvColumnVideoList;
    this.rvProgramRelevantVideo = rvProgramRelevantVideo;
    this.tvProgramNewVideoName = tvProgramNewVideoName;
    this.tvRelevant = tvRelevant;
    this.tvTopTitle = tvTopTitle;
    this.tvUpdateContent = tvUpdateContent;
    this.tvWemediaDes = tvWemediaDes;
    this.tvWemediaName = tvWemediaName;
    this.videoDetailFollow = videoDetailFollow;
    this.videoDetailSubscribe = videoDetailSubscribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false lets LayoutInflater build layout
    // params from the parent while leaving the view detached. Attaching, if asked for, happens
    // separately on the next step.
    View root = inflater.inflate(R.layout.fragment_hot_program, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root, not from parent, so getRoot returns that root
    // even when it has been attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHotProgramBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and the block otherwise
    // ends in a return. Lookups run in this fixed order, so when several views are missing only
    // the first listed is reported. For example, if both img_banner and tv_relevant are absent, id
    // is img_banner at the break and the message names it.
    missingId: {
      id = R.id.column_update_time;
      TextView columnUpdateTime = rootView.findViewById(id);
      if (columnUpdateTime == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      // This ID, like tv_top_title below, comes from com.elnonor.video.R rather than this
      // package's R. A change to that resource set changes which view is found here.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_share;
      SpecialSharedSmall ivTopShare = rootView.findViewById(id);
      if (ivTopShare == null) {
        break missingId;
      }

      id = R.id.iv_wemedia_photo;
      RoundedImageView ivWemediaPhoto = rootView.findViewById(id);
      if (ivWemediaPhoto == null) {
        break missingId;
      }

      id = R.id.ll_program_content;
      LinearLayout llProgramContent = rootView.findViewById(id);
      if (llProgramContent == null) {
        break missingId;
      }

      id = R.id.nv_program_new_video;
      NiceVideoPlayer nvProgramNewVideo = rootView.findViewById(id);
      if (nvProgramNewVideo == null) {
        break missingId;
      }

      id = R.id.program_brief_open;
      ImageView programBriefOpen = rootView.findViewById(id);
      if (programBriefOpen == null) {
        break missingId;
      }

      id = R.id.program_comment_count_layout;
      LinearLayout programCommentCountLayout = rootView.findViewById(id);
      if (programCommentCountLayout == null) {
        break missingId;
      }

      id = R.id.program_comment_count_text;
      TextView programCommentCountText = rootView.findViewById(id);
      if (programCommentCountText == null) {
        break missingId;
      }

      id = R.id.program_comment_recyclerView;
      CommentRecyclerView programCommentRecyclerView = rootView.findViewById(id);
      if (programCommentRecyclerView == null) {
        break missingId;
      }

      id = R.id.program_comment_scrollView;
      CommentNestedScrollView programCommentScrollView = rootView.findViewById(id);
      if (programCommentScrollView == null) {
        break missingId;
      }

      id = R.id.rl_brief_content;
      RelativeLayout rlBriefContent = rootView.findViewById(id);
      if (rlBriefContent == null) {
        break missingId;
      }

      id = R.id.rl_input_content;
      RelativeLayout rlInputContent = rootView.findViewById(id);
      if (rlInputContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_wemedia_pic_head;
      RelativeLayout rlWemediaPicHead = rootView.findViewById(id);
      if (rlWemediaPicHead == null) {
        break missingId;
      }

      id = R.id.rv_column_video_list;
      RecyclerView rvColumnVideoList = rootView.findViewById(id);
      if (rvColumnVideoList == null) {
        break missingId;
      }

      id = R.id.rv_program_relevant_video;
      RecyclerView rvProgramRelevantVideo = rootView.findViewById(id);
      if (rvProgramRelevantVideo == null) {
        break missingId;
      }

      id = R.id.tv_program_new_video_name;
      TextView tvProgramNewVideoName = rootView.findViewById(id);
      if (tvProgramNewVideoName == null) {
        break missingId;
      }

      id = R.id.tv_relevant;
      TextView tvRelevant = rootView.findViewById(id);
      if (tvRelevant == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_wemedia_des;
      TextView tvWemediaDes = rootView.findViewById(id);
      if (tvWemediaDes == null) {
        break missingId;
      }

      id = R.id.tv_wemedia_name;
      TextView tvWemediaName = rootView.findViewById(id);
      if (tvWemediaName == null) {
        break missingId;
      }

      id = R.id.video_detail_follow;
      SelectedButton videoDetailFollow = rootView.findViewById(id);
      if (videoDetailFollow == null) {
        break missingId;
      }

      id = R.id.video_detail_subscribe;
      FollowOperateRectangleView videoDetailSubscribe = rootView.findViewById(id);
      if (videoDetailSubscribe == null) {
        break missingId;
      }

      // The cast is checked only at run time: if the layout's root is not a RelativeLayout, this
      // throws ClassCastException even after every lookup has succeeded.
      return new FragmentHotProgramBinding((RelativeLayout) rootView, columnUpdateTime, emptyView,
          imgBanner, ivBack, ivTopShare, ivWemediaPhoto, llProgramContent, nvProgramNewVideo,
          programBriefOpen, programCommentCountLayout, programCommentCountText,
          programCommentRecyclerView, programCommentScrollView, rlBriefContent, rlInputContent,
          rlTitle, rlWemediaPicHead, rvColumnVideoList, rvProgramRelevantVideo,
          tvProgramNewVideoName, tvRelevant, tvTopTitle, tvUpdateContent, tvWemediaDes,
          tvWemediaName, videoDetailFollow, videoDetailSubscribe);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry),
    // so the message names the view instead of printing an integer. The local named missingId does
    // not clash with the label, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on every field instead of returning a binding with
    // null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
