/*
 * View binding for the item_message_center_comment layout, with a RelativeLayout root and fourteen
 * required children. The children mix platform widgets, the shared CornerTextView and
 * FengUserAvatar, app widgets, and RoundedImageView. Both inflate overloads create the tree from
 * the layout and pass its root to bind. bind can also be called directly on a view that was
 * inflated some other way. The private constructor sets every final field once, so a binding never
 * changes which views it refers to.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.PraiseLayoutForComment;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMessageCenterCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerTextView btReplay;

  @NonNull
  public final FengUserAvatar ivCommenterAvatar;

  @NonNull
  public final RoundedImageView ivResourceCover;

  @NonNull
  public final MedalLayout lyMedal;

  @NonNull
  public final LinearLayout lyOriginalComment;

  @NonNull
  public final FrameLayout lyResourceInfo;

  @NonNull
  public final CornerTextView spaceOriginalComment;

  @NonNull
  public final TextView tvCommenterNickname;

  @NonNull
  public final TextView tvOriginalComment;

  @NonNull
  public final PraiseLayoutForComment tvPraise;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvReplyType;

  @NonNull
  public final TextView tvResourceTitle;

  private ItemMessageCenterCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerTextView btReplay, @NonNull FengUserAvatar ivCommenterAvatar,
      @NonNull RoundedImageView ivResourceCover, @NonNull MedalLayout lyMedal,
      @NonNull LinearLayout lyOriginalComment, @NonNull FrameLayout lyResourceInfo,
      @NonNull CornerTextView spaceOriginalComment, @NonNull TextView tvCommenterNickname,
      @NonNull TextView tvOriginalComment, @NonNull PraiseLayoutForComment tvPraise,
      @NonNull TextView tvReplyContent, @NonNull TextView tvReplyTime,
      @NonNull TextView tvReplyType, @NonNull TextView tvResourceTitle) {
    this.rootView = rootView;
    this.btReplay = btReplay;
    this.ivCommenterAvatar = ivCommenterAvatar;
    this.ivResourceCover = ivResourceCover;
    this.lyMedal = lyMedal;
    this.lyOriginalComment = lyOriginalComment;
    this.lyResourceInfo = lyResourceInfo;
    this.spaceOriginalComment = spaceOriginalComment;
    this.tvCommenterNickname = tvCommenterNickname;
    this.tvOriginalComment = tvOriginalComment;
    this.tvPraise = tvPraise;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
    this.tvReplyType = tvReplyType;
    this.tvResourceTitle = tvResourceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching. The root's layout params then come
    // from the layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true, the view is
    // added afterwards with addView, and bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_message_center_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup that returns null leaves this block through break, with id set to the view that
    // was not found. The checks run top to bottom, so if several views are absent only the first
    // in this order is reported.
    missingId: {
      id = R.id.bt_replay;
      // The lookup is generic, so the typed local adds a cast. A view of an unrelated class under
      // this id fails with ClassCastException rather than reaching the null check.
      CornerTextView btReplay = ViewBindings.findChildViewById(rootView, id);
      if (btReplay == null) {
        break missingId;
      }

      id = R.id.iv_commenter_avatar;
      FengUserAvatar ivCommenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommenterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_resource_cover;
      RoundedImageView ivResourceCover = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceCover == null) {
        break missingId;
      }

      // This layout uses the id ly_Medal, while item_message_center uses lyMedal. Both end up in a
      // field named lyMedal.
      id = R.id.ly_Medal;
      MedalLayout lyMedal = ViewBindings.findChildViewById(rootView, id);
      if (lyMedal == null) {
        break missingId;
      }

      id = R.id.ly_original_comment;
      LinearLayout lyOriginalComment = ViewBindings.findChildViewById(rootView, id);
      if (lyOriginalComment == null) {
        break missingId;
      }

      id = R.id.ly_resource_info;
      FrameLayout lyResourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyResourceInfo == null) {
        break missingId;
      }

      // Bound as a CornerTextView, so the view under this id must be that class or a subclass.
      id = R.id.space_original_comment;
      CornerTextView spaceOriginalComment = ViewBindings.findChildViewById(rootView, id);
      if (spaceOriginalComment == null) {
        break missingId;
      }

      id = R.id.tv_commenter_nickname;
      TextView tvCommenterNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenterNickname == null) {
        break missingId;
      }

      id = R.id.tv_original_comment;
      TextView tvOriginalComment = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalComment == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      PraiseLayoutForComment tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_time;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_reply_type;
      TextView tvReplyType = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyType == null) {
        break missingId;
      }

      id = R.id.tv_resource_title;
      TextView tvResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceTitle == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeeded. The root is cast to RelativeLayout, so a
      // root of another class throws ClassCastException.
      return new ItemMessageCenterCommentBinding((RelativeLayout) rootView, btReplay,
          ivCommenterAvatar, ivResourceCover, lyMedal, lyOriginalComment, lyResourceInfo,
          spaceOriginalComment, tvCommenterNickname, tvOriginalComment, tvPraise, tvReplyContent,
          tvReplyTime, tvReplyType, tvResourceTitle);
    }
    // Uses the id left by the failed lookup to put its resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
