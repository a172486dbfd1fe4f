/*
 * Holds typed references to the views of the item_action_text_view layout, whose root is a
 * ConstraintLayout: avatar, media name and action time, title, follow control, and the comment,
 * praise and share rows. Callers either inflate the layout through an inflate overload or pass an
 * already inflated view to bind. Both paths end in bind, which looks up each required view by id
 * and only then calls the private constructor. Because every field is final and set once, an
 * existing binding always holds all twelve public views as non-null references.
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
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

public final class ItemActionTextViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is typed as ConstraintLayout rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Only bind calls this, after every lookup has succeeded, so no argument can be null here.
   */
  private ItemActionTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar ivMediaAvatar, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llPraise, @NonNull LinearLayout llShare,
      @NonNull FollowOperateRectangleView mediaDetailSubscribe, @NonNull RelativeLayout rlMedia,
      @NonNull CommentOperateView tvComment, @NonNull TextView tvMediaActionTime,
      @NonNull TextView tvMediaName, @NonNull PraiseLayout tvPraise, @NonNull SharedSmall tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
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

  @NonNull
  public static ItemActionTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied; list items usually need the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, while
    // returning the layout root itself; attaching through inflate would return the parent instead
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_action_text_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because this call goes straight
      // to it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionTextViewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Any missing view breaks out of this block to the throw below; the return inside is reached
    // only when all twelve lookups found a view.
    missingId: {
      id = R.id.iv_media_avatar;
      FengUserAvatar ivMediaAvatar = rootView.findViewById(R.id.iv_media_avatar);
      if (ivMediaAvatar == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(R.id.ll_comment);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = rootView.findViewById(R.id.ll_praise);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(R.id.ll_share);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.media_detail_subscribe;
      FollowOperateRectangleView mediaDetailSubscribe = rootView.findViewById(R.id.media_detail_subscribe);
      if (mediaDetailSubscribe == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = rootView.findViewById(R.id.rl_media);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      CommentOperateView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_media_action_time;
      TextView tvMediaActionTime = rootView.findViewById(R.id.tv_media_action_time);
      if (tvMediaActionTime == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = rootView.findViewById(R.id.tv_media_name);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      PraiseLayout tvPraise = rootView.findViewById(R.id.tv_praise);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      SharedSmall tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // tv_title resolves through com.elnonor.video.R, not this package's R. The layout's title
      // view must carry that id, or binding stops here.
      id = com.elnonor.video.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.elnonor.video.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new ItemActionTextViewBinding((ConstraintLayout) rootView, ivMediaAvatar, llComment,
          llPraise, llShare, mediaDetailSubscribe, rlMedia, tvComment, tvMediaActionTime,
          tvMediaName, tvPraise, tvShare, tvTitle);
    }
    // getResourceName gives the full package:id/name form, so a layout without ll_share fails with
    // a message ending in id/ll_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
