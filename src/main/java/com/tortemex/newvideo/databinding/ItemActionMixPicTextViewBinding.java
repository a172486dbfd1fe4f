/*
 * Binds R.layout.item_action_mix_pic_text_view, a ConstraintLayout root with 15 named children, to
 * typed final fields. Its views match those of ItemActionBigViewBinding, except that ivRightPic
 * takes the place of ivBigPic and there are two extra TextViews, tvDuration and tvResourceType.
 * Either inflate method yields the root unattached and calls bind. bind finds each child by id in
 * order and throws a NullPointerException naming the first absent one; otherwise it hands every
 * view to the private constructor.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.elnonor.commonui.DarkImageView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

/**
 * Instances are fixed holders: each field is assigned once in the constructor and keeps referring
 * to the same view afterwards.
 */
public final class ItemActionMixPicTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FengUserAvatar ivMediaAvatar;

  @NonNull
  public final DarkImageView ivRightPic;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final FollowOperateRectangleView mediaDetailSubscribe;

  @NonNull
  public final RelativeLayout rlMedia;

  /**
   * Despite the tv prefix, tvComment is a CommentOperateView rather than a TextView. Likewise
   * tvPraise is a PraiseLayout and tvShare is a SharedSmall.
   */
  @NonNull
  public final CommentOperateView tvComment;

  /**
   * tvDuration and tvResourceType are required like every other view here. The layout must define
   * both ids, or bind throws even if a caller never uses these fields.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMediaActionTime;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final PraiseLayout tvPraise;

  @NonNull
  public final TextView tvResourceType;

  @NonNull
  public final SharedSmall tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order in which bind looks the views up, which is alphabetical by field
   * name after rootView. bind passes them positionally in that same order.
   */
  private ItemActionMixPicTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar ivMediaAvatar, @NonNull DarkImageView ivRightPic,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llPraise, @NonNull LinearLayout llShare,
      @NonNull FollowOperateRectangleView mediaDetailSubscribe, @NonNull RelativeLayout rlMedia,
      @NonNull CommentOperateView tvComment, @NonNull TextView tvDuration,
      @NonNull TextView tvMediaActionTime, @NonNull TextView tvMediaName,
      @NonNull PraiseLayout tvPraise, @NonNull TextView tvResourceType, @NonNull SharedSmall tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMediaAvatar = ivMediaAvatar;
    this.ivRightPic = ivRightPic;
    this.llComment = llComment;
    this.llPraise = llPraise;
    this.llShare = llShare;
    this.mediaDetailSubscribe = mediaDetailSubscribe;
    this.rlMedia = rlMedia;
    this.tvComment = tvComment;
    this.tvDuration = tvDuration;
    this.tvMediaActionTime = tvMediaActionTime;
    this.tvMediaName = tvMediaName;
    this.tvPraise = tvPraise;
    this.tvResourceType = tvResourceType;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root comes back detached, and the caller
   * decides where to add it.
   */
  @NonNull
  public static ItemActionMixPicTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionMixPicTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed no matter what attachToParent says, so the returned view is always the
    // layout root that bind expects and never parent. Attaching, when requested, happens on the
    // next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_action_mix_pic_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups do not check which layout was inflated. A rootView from some other layout still
   * binds if it is a ConstraintLayout and its subtree contains all 15 ids.
   */
  @NonNull
  public static ItemActionMixPicTextViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    // Example: if tv_resource_type is absent, the twelve earlier lookups succeed and id equals
    // R.id.tv_resource_type when break runs. tv_share and tv_title are never searched for, and the
    // message names tv_resource_type.
    missingId: {
      id = R.id.iv_media_avatar;
      FengUserAvatar ivMediaAvatar = rootView.findViewById(id);
      if (ivMediaAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_pic;
      DarkImageView ivRightPic = rootView.findViewById(id);
      if (ivRightPic == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = rootView.findViewById(id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.media_detail_subscribe;
      FollowOperateRectangleView mediaDetailSubscribe = rootView.findViewById(id);
      if (mediaDetailSubscribe == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = rootView.findViewById(id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      CommentOperateView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // tvDuration and tvTitle use ids from com.elnonor.video.R; the other ids here come from
      // com.tortemex.newvideo.R.
      id = com.elnonor.video.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_media_action_time;
      TextView tvMediaActionTime = rootView.findViewById(id);
      if (tvMediaActionTime == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = rootView.findViewById(id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      PraiseLayout tvPraise = rootView.findViewById(id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_resource_type;
      TextView tvResourceType = rootView.findViewById(id);
      if (tvResourceType == null) {
        break missingId;
      }

      id = R.id.tv_share;
      SharedSmall tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all 15 lookups succeed. Several arguments share the TextView type, so
      // swapping two of them would still compile but would bind the wrong views.
      return new ItemActionMixPicTextViewBinding((ConstraintLayout) rootView, ivMediaAvatar,
          ivRightPic, llComment, llPraise, llShare, mediaDetailSubscribe, rlMedia, tvComment,
          tvDuration, tvMediaActionTime, tvMediaName, tvPraise, tvResourceType, tvShare, tvTitle);
    }
    // getResourceName maps id to its package:type/name string for the message, and throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
