/*
 * Binds item_business_live, a ConstraintLayout item that combines a cover image, player and chat
 * containers, a comment input and list, praise, close and more controls, and a title. inflate
 * builds the tree, and bind resolves thirteen children by id before building the holder. clParent
 * is not looked up: it is the root itself, so clParent and getRoot return the same object. A
 * missing child stops binding with a NullPointerException naming that child.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.chat.LiveChatView;
import com.tortemex.newvideo.business.live.widget.EllipsizeTextView;
import com.tortemex.newvideo.business.live.widget.LiveCommentInputView;
import com.tortemex.newvideo.business.live.widget.LiveCommentListView;
import com.tortemex.newvideo.business.live.widget.LivePraiseView;

public final class ItemBusinessLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself rather than a child, so changes made through it apply to the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final LiveCommentInputView commentInput;

  @NonNull
  public final LiveCommentListView commentList;

  @NonNull
  public final FrameLayout flAnim;

  @NonNull
  public final ImageView ivBottomMore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LivePraiseView ivPraise;

  @NonNull
  public final LiveChatView liveChatView;

  @NonNull
  public final LinearLayout llMoreLive;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final FrameLayout lyChatParent;

  @NonNull
  public final ConstraintLayout lyPlayerParent;

  @NonNull
  public final EllipsizeTextView tvTitle;

  /**
   * Private: instances come only from bind, which passes views it has already checked for null.
   */
  private ItemBusinessLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull LiveCommentInputView commentInput,
      @NonNull LiveCommentListView commentList, @NonNull FrameLayout flAnim,
      @NonNull ImageView ivBottomMore, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull LivePraiseView ivPraise, @NonNull LiveChatView liveChatView,
      @NonNull LinearLayout llMoreLive, @NonNull LinearLayout llOperation,
      @NonNull FrameLayout lyChatParent, @NonNull ConstraintLayout lyPlayerParent,
      @NonNull EllipsizeTextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.commentInput = commentInput;
    this.commentList = commentList;
    this.flAnim = flAnim;
    this.ivBottomMore = ivBottomMore;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivPraise = ivPraise;
    this.liveChatView = liveChatView;
    this.llMoreLive = llMoreLive;
    this.llOperation = llOperation;
    this.lyChatParent = lyChatParent;
    this.lyPlayerParent = lyPlayerParent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is left to the branch below, so the
    // same root reaches bind whether or not it is attached, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_business_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly because findChildViewById searches only within the root's
      // children, never the root, so a lookup of the root's own id would return null. The cast
      // runs before any lookup, so a root of another type fails with ClassCastException first.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The thirteen lookups run in this order, and each sets id first, so the exception reports
      // the earliest missing child. For example, if comment_input and tv_title are both absent,
      // only comment_input is named.
      id = R.id.comment_input;
      // findChildViewById is generic and its cast is unchecked, so a view with this id but another
      // class fails with ClassCastException at this assignment rather than with the missing-view
      // message.
      LiveCommentInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_list;
      LiveCommentListView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.fl_anim;
      FrameLayout flAnim = ViewBindings.findChildViewById(rootView, id);
      if (flAnim == null) {
        break missingId;
      }

      id = R.id.iv_bottom_more;
      ImageView ivBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      LivePraiseView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.live_chat_view;
      LiveChatView liveChatView = ViewBindings.findChildViewById(rootView, id);
      if (liveChatView == null) {
        break missingId;
      }

      id = R.id.ll_more_live;
      LinearLayout llMoreLive = ViewBindings.findChildViewById(rootView, id);
      if (llMoreLive == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.ly_chat_parent;
      FrameLayout lyChatParent = ViewBindings.findChildViewById(rootView, id);
      if (lyChatParent == null) {
        break missingId;
      }

      id = R.id.ly_player_parent;
      ConstraintLayout lyPlayerParent = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayerParent == null) {
        break missingId;
      }

      // tv_title is the last check; reaching the constructor means every required child was found.
      id = R.id.tv_title;
      EllipsizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBusinessLiveBinding((ConstraintLayout) rootView, clParent, commentInput,
          commentList, flAnim, ivBottomMore, ivClose, ivCover, ivPraise, liveChatView, llMoreLive,
          llOperation, lyChatParent, lyPlayerParent, tvTitle);
    }
    // Only reached through a break, so id is the identifier of the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
