/*
 * Binds the item_mine_comment layout, rooted at a ConstraintLayout, to seven typed child-view
 * fields. The inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * child in a fixed order and stops at the first missing one with a NullPointerException naming its
 * id. Because bind returns only after every lookup succeeds, each public field of a returned
 * binding is non-null, and the fields never change after construction.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;

public final class ItemMineCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DarkRoundedImageView ivCommentHead;

  @NonNull
  public final TextView myName;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final TextView replyTime;

  @NonNull
  public final TextView replyYourComment;

  @NonNull
  public final TextView resourceContent;

  @NonNull
  public final RelativeLayout rlCommentHead;

  private ItemMineCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DarkRoundedImageView ivCommentHead, @NonNull TextView myName,
      @NonNull TextView replyContent, @NonNull TextView replyTime,
      @NonNull TextView replyYourComment, @NonNull TextView resourceContent,
      @NonNull RelativeLayout rlCommentHead) {
    this.rootView = rootView;
    this.ivCommentHead = ivCommentHead;
    this.myName = myName;
    this.replyContent = replyContent;
    this.replyTime = replyTime;
    this.replyYourComment = replyYourComment;
    this.resourceContent = resourceContent;
    this.rlCommentHead = rlCommentHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller attaches the root itself, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the return value the inflated root rather than the
    // parent, so bind receives the ConstraintLayout it casts to.
    View root = inflater.inflate(R.layout.item_mine_comment, parent, false);
    if (attachToParent) {
      // Attaching is done by hand only when asked, and a null parent with attachToParent true
      // fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Read from com.elnonor.video.R rather than this package's R, as is reply_your_comment
      // below.
      id = com.elnonor.video.R.id.iv_comment_head;
      DarkRoundedImageView ivCommentHead = rootView.findViewById(id);
      if (ivCommentHead == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = rootView.findViewById(id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.reply_content;
      TextView replyContent = rootView.findViewById(id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_time;
      TextView replyTime = rootView.findViewById(id);
      if (replyTime == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.reply_your_comment;
      TextView replyYourComment = rootView.findViewById(id);
      if (replyYourComment == null) {
        break missingId;
      }

      id = R.id.resource_content;
      TextView resourceContent = rootView.findViewById(id);
      if (resourceContent == null) {
        break missingId;
      }

      id = R.id.rl_comment_head;
      RelativeLayout rlCommentHead = rootView.findViewById(id);
      if (rlCommentHead == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException after all seven lookups have passed.
      return new ItemMineCommentBinding((ConstraintLayout) rootView, ivCommentHead, myName,
          replyContent, replyTime, replyYourComment, resourceContent, rlCommentHead);
    }
    // Only reached through a break, so id is the first of the seven ids, in the order above, that
    // had no matching view. The resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
