/*
 * Wraps one inflated item_prise_and_collection layout and keeps direct references to its seven
 * child views, so item code needs no findViewById calls. Callers either use an inflate overload,
 * which builds the view tree and hands it to bind, or call bind on a tree they already have. bind
 * looks up each child in a fixed order and creates the instance only once all seven are found. The
 * first view that is not found ends the process with a NullPointerException that names its
 * resource.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPriseAndCollectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a tree with any other
   * root type fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final FengUserAvatar ivCommentHead;

  @NonNull
  public final LinearLayout lyOpus;

  @NonNull
  public final TextView myName;

  @NonNull
  public final TextView replyTime;

  @NonNull
  public final TextView replyYourComment;

  @NonNull
  public final TextView tvReplyComment;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ItemPriseAndCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull FengUserAvatar ivCommentHead,
      @NonNull LinearLayout lyOpus, @NonNull TextView myName, @NonNull TextView replyTime,
      @NonNull TextView replyYourComment, @NonNull TextView tvReplyComment) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCommentHead = ivCommentHead;
    this.lyOpus = lyOpus;
    this.myName = myName;
    this.replyTime = replyTime;
    this.replyYourComment = replyYourComment;
    this.tvReplyComment = tvReplyComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriseAndCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriseAndCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the parent only supplies layout params. Attaching is done by the
    // addView below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_prise_and_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriseAndCollectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching. A null result breaks out of this block and skips
    // the return, so the code after it sees the id that was not found. For example, if iv_avatar
    // is present but iv_comment_head is absent, the message names iv_comment_head.
    missingId: {
      id = com.elnonor.video.R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_comment_head;
      FengUserAvatar ivCommentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentHead == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_opus;
      LinearLayout lyOpus = ViewBindings.findChildViewById(rootView, id);
      if (lyOpus == null) {
        break missingId;
      }

      // my_name and reply_time come from the app's R, and the rest from com.elnonor.video.R.
      // Each value must match the id used in the layout, or bind throws.
      id = R.id.my_name;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.reply_time;
      TextView replyTime = ViewBindings.findChildViewById(rootView, id);
      if (replyTime == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.reply_your_comment;
      TextView replyYourComment = ViewBindings.findChildViewById(rootView, id);
      if (replyYourComment == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_reply_comment;
      TextView tvReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyComment == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ItemPriseAndCollectionBinding((ConstraintLayout) rootView, ivAvatar, ivCommentHead,
          lyOpus, myName, replyTime, replyYourComment, tvReplyComment);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
