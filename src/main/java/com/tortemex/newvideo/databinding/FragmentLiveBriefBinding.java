/*
 * Holds typed references to the views of the fragment_live_brief layout so callers avoid repeated
 * ID lookups. Either inflate overload inflates that layout and hands the root to bind. Bind
 * resolves twelve child views by ID and only then calls the private constructor, so every public
 * field of a returned instance is non-null. A layout lacking any of those IDs makes bind throw
 * instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.chat.LiveChatView;
import com.tortemex.newvideo.business.live.widget.LiveCommentInputView;
import com.tortemex.newvideo.business.live.widget.LivePraiseView;

public final class FragmentLiveBriefBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, narrowed to LinearLayout; reachable from outside only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveCommentInputView commentInput;

  @NonNull
  public final FrameLayout flAnim;

  @NonNull
  public final FrameLayout flNoticeClose;

  @NonNull
  public final ImageView ivBottomMore;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final LivePraiseView ivPraise;

  @NonNull
  public final LiveChatView liveChatView;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final FrameLayout lyChatParent;

  @NonNull
  public final FengTextView tvBrief;

  @NonNull
  public final FengTextView tvNotice;

  /**
   * Private, so instances come only from bind, after every argument has already been found; the
   * body just stores the references.
   */
  private FragmentLiveBriefBinding(@NonNull LinearLayout rootView,
      @NonNull LiveCommentInputView commentInput, @NonNull FrameLayout flAnim,
      @NonNull FrameLayout flNoticeClose, @NonNull ImageView ivBottomMore,
      @NonNull ImageView ivNoticeClose, @NonNull LivePraiseView ivPraise,
      @NonNull LiveChatView liveChatView, @NonNull LinearLayout llNotice,
      @NonNull LinearLayout llOperation, @NonNull FrameLayout lyChatParent,
      @NonNull FengTextView tvBrief, @NonNull FengTextView tvNotice) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.flAnim = flAnim;
    this.flNoticeClose = flNoticeClose;
    this.ivBottomMore = ivBottomMore;
    this.ivNoticeClose = ivNoticeClose;
    this.ivPraise = ivPraise;
    this.liveChatView = liveChatView;
    this.llNotice = llNotice;
    this.llOperation = llOperation;
    this.lyChatParent = lyChatParent;
    this.tvBrief = tvBrief;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBriefBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached and must be added
    // to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent's type without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_live_brief, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBriefBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the ID just tried, which the code after the block reports.
    missingId: {
      id = R.id.comment_input;
      LiveCommentInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.fl_anim;
      FrameLayout flAnim = ViewBindings.findChildViewById(rootView, id);
      if (flAnim == null) {
        break missingId;
      }

      id = R.id.fl_notice_close;
      FrameLayout flNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (flNoticeClose == null) {
        break missingId;
      }

      id = R.id.iv_bottom_more;
      ImageView ivBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMore == null) {
        break missingId;
      }

      id = R.id.iv_notice_close;
      ImageView ivNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeClose == null) {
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

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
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

      id = R.id.tv_brief;
      FengTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      FengTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root to be a
      // LinearLayout, and any other root type throws ClassCastException here.
      return new FragmentLiveBriefBinding((LinearLayout) rootView, commentInput, flAnim,
          flNoticeClose, ivBottomMore, ivNoticeClose, ivPraise, liveChatView, llNotice, llOperation,
          lyChatParent, tvBrief, tvNotice);
    }
    // Example: if comment_input is found but fl_anim is not, id equals R.id.fl_anim and this name
    // ends in id/fl_anim; when several views are absent, only the earliest in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind throws rather than returning null, so a caller never holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
