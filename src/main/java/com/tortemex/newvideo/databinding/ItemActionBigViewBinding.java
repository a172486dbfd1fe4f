/*
 * Holds the 13 named child views of R.layout.item_action_big_view under a ConstraintLayout root,
 * among them a DarkImageView, a FengUserAvatar, a FollowOperateRectangleView and three
 * LinearLayouts. inflate produces the root and passes it to bind. bind looks the children up in a
 * fixed order and throws on the first one that is absent, so a finished binding never holds a null
 * field. getRoot hands back the ConstraintLayout, and none of the fields can change after
 * construction.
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

public final class ItemActionBigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DarkImageView ivBigPic;

  @NonNull
  public final FengUserAvatar ivMediaAvatar;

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
   * tvComment, tvPraise and tvShare are typed as CommentOperateView, PraiseLayout and SharedSmall,
   * not TextView. If the layout puts a plain TextView under one of these ids, bind throws
   * ClassCastException when it assigns the lookup.
   */
  @NonNull
  public final CommentOperateView tvComment;

  @NonNull
  public final TextView tvMediaActionTime;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final PraiseLayout tvPraise;

  @NonNull
  public final SharedSmall tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is its only caller; bind supplies every argument non-null and in the same
   * order as the fields are declared.
   */
  private ItemActionBigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DarkImageView ivBigPic, @NonNull FengUserAvatar ivMediaAvatar,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llPraise, @NonNull LinearLayout llShare,
      @NonNull FollowOperateRectangleView mediaDetailSubscribe, @NonNull RelativeLayout rlMedia,
      @NonNull CommentOperateView tvComment, @NonNull TextView tvMediaActionTime,
      @NonNull TextView tvMediaName, @NonNull PraiseLayout tvPraise, @NonNull SharedSmall tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBigPic = ivBigPic;
    this.ivMediaAvatar = ivMediaAvatar;
    this.llComment = llComment;
    this.llPraise = llPraise;
    this.llShare = llShare;
    this.mediaDetailSubscribe = mediaDetailSubscribe;
    this.rlMedia = rlMedia;
    this.tvComment = tvComment;
    this.tvMediaActionTime = tvMediaActionTime;
    this.tvMediaName = tvMediaName;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until a caller adds the root to a container.
   */
  @NonNull
  public static ItemActionBigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the inflater build fitting layout params for
   * the root without adding it. Passing true adds the root right away and requires a non-null
   * parent.
   */
  @NonNull
  public static ItemActionBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action_big_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first id whose view is absent ends the search. For example, if both tv_share
   * and tv_title are missing, the message names tv_share, because it is looked up first.
   */
  @NonNull
  public static ItemActionBigViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_big_pic;
      DarkImageView ivBigPic = rootView.findViewById(id);
      if (ivBigPic == null) {
        break missingId;
      }

      id = R.id.iv_media_avatar;
      FengUserAvatar ivMediaAvatar = rootView.findViewById(id);
      if (ivMediaAvatar == null) {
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

      id = R.id.tv_share;
      SharedSmall tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // This id comes from com.elnonor.video.R, unlike the others here; the view must still sit
      // under rootView.
      id = com.elnonor.video.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded at this point. The cast to ConstraintLayout assumes
      // the caller passed this layout's root and throws ClassCastException otherwise.
      return new ItemActionBigViewBinding((ConstraintLayout) rootView, ivBigPic, ivMediaAvatar,
          llComment, llPraise, llShare, mediaDetailSubscribe, rlMedia, tvComment, tvMediaActionTime,
          tvMediaName, tvPraise, tvShare, tvTitle);
    }
    // Reached only through a break, while id still holds the failed lookup. getResourceName gives
    // its package:id/name string, for example ending in tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
