/*
 * Binds the item_live_detail layout: a ConstraintLayout root plus seventeen public view fields.
 * Both inflate overloads inflate the layout and call bind. bind takes clParent as the root itself,
 * then looks up the other sixteen views by id, one after another, and passes everything to the
 * private constructor. Most ids come from the app's R class, but three come from
 * com.elnonor.video.R. The first view that is not found makes bind throw a NullPointerException
 * carrying that id's resource name, so no partly filled binding is ever returned.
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

import com.elnonor.commonui.FengTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.chat.LiveChatView;
import com.tortemex.newvideo.business.live.widget.EllipsizeTextView;
import com.tortemex.newvideo.business.live.widget.LiveCommentInputView;
import com.tortemex.newvideo.business.live.widget.LiveCommentListView;
import com.tortemex.newvideo.business.live.widget.LivePraiseView;

public final class ItemLiveDetailBinding implements ViewBinding {
  /**
   * bind assigns both rootView and clParent from the one view it receives, so they end up
   * referring to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not found by id; it is the root itself. Any change made through clParent is
   * therefore also a change to getRoot().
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
  public final FengUserAvatar ivInfoLogo;

  @NonNull
  public final LivePraiseView ivPraise;

  @NonNull
  public final LiveChatView liveChatView;

  @NonNull
  public final LinearLayout llLiveinfo;

  @NonNull
  public final LinearLayout llMoreLive;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final LinearLayout llProgramme;

  @NonNull
  public final FrameLayout lyChatParent;

  @NonNull
  public final FengTextView tvInfoTitle;

  /**
   * Declared as EllipsizeTextView, so the view found under tv_title must be that class.
   * findChildViewById returns a generic type, and the assignment casts it, so a view of another
   * class fails with ClassCastException.
   */
  @NonNull
  public final EllipsizeTextView tvTitle;

  private ItemLiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull LiveCommentInputView commentInput,
      @NonNull LiveCommentListView commentList, @NonNull FrameLayout flAnim,
      @NonNull ImageView ivBottomMore, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull FengUserAvatar ivInfoLogo, @NonNull LivePraiseView ivPraise,
      @NonNull LiveChatView liveChatView, @NonNull LinearLayout llLiveinfo,
      @NonNull LinearLayout llMoreLive, @NonNull LinearLayout llOperation,
      @NonNull LinearLayout llProgramme, @NonNull FrameLayout lyChatParent,
      @NonNull FengTextView tvInfoTitle, @NonNull EllipsizeTextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.commentInput = commentInput;
    this.commentList = commentList;
    this.flAnim = flAnim;
    this.ivBottomMore = ivBottomMore;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivInfoLogo = ivInfoLogo;
    this.ivPraise = ivPraise;
    this.liveChatView = liveChatView;
    this.llLiveinfo = llLiveinfo;
    this.llMoreLive = llMoreLive;
    this.llOperation = llOperation;
    this.llProgramme = llProgramme;
    this.lyChatParent = lyChatParent;
    this.tvInfoTitle = tvInfoTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDetailBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with id set to the missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children and would never match the root's own id. This cast runs before any lookup, so a
      // root of the wrong type throws ClassCastException before any missing-id check.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.comment_input;
      // Each lookup's declared type, such as LiveCommentInputView here, is applied through a
      // generic cast. A view with the right id but the wrong class therefore throws
      // ClassCastException, not the NullPointerException below.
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

      // This id, iv_cover and tv_title are taken from com.elnonor.video.R rather than the app's
      // R. The layout's views must carry those exact ids, or these lookups fail.
      id = com.elnonor.video.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // From here on the ids come from the app's R class again, until tv_title.
      id = R.id.iv_info_logo;
      FengUserAvatar ivInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoLogo == null) {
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

      id = R.id.ll_liveinfo;
      LinearLayout llLiveinfo = ViewBindings.findChildViewById(rootView, id);
      if (llLiveinfo == null) {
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

      id = R.id.ll_programme;
      LinearLayout llProgramme = ViewBindings.findChildViewById(rootView, id);
      if (llProgramme == null) {
        break missingId;
      }

      id = R.id.ly_chat_parent;
      FrameLayout lyChatParent = ViewBindings.findChildViewById(rootView, id);
      if (lyChatParent == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      FengTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_title;
      EllipsizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, but it is the same object as clParent, so the first two
      // constructor arguments are identical.
      return new ItemLiveDetailBinding((ConstraintLayout) rootView, clParent, commentInput,
          commentList, flAnim, ivBottomMore, ivClose, ivCover, ivInfoLogo, ivPraise, liveChatView,
          llLiveinfo, llMoreLive, llOperation, llProgramme, lyChatParent, tvInfoTitle, tvTitle);
    }
    // Worked case: if only ll_more_live is absent, the ten lookups before it succeed, id still
    // holds R.id.ll_more_live, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
