/*
 * Holds typed references to the views of the component_common_operate_layout_v6 layout: a comment
 * view, a praise view, a share view, and a comment-writing row with its icon and tip text. Both
 * inflate overloads build the tree and then call bind, which can also be given an existing root.
 * bind finds each view by id and hands them to the private constructor. A missing view stops
 * binding with a NullPointerException naming the first absent id, so any returned instance has
 * every field non-null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentOperateViewV6;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

public final class ComponentCommonOperateLayoutV6Binding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentOperateViewV6 articleComment;

  @NonNull
  public final PraiseLayout articlePraiseSmall;

  @NonNull
  public final SharedSmall articleShare;

  @NonNull
  public final ImageView ivCommentWrite;

  @NonNull
  public final LinearLayout llCommentWriteStatus;

  /**
   * The same object as the root view, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootComponent;

  @NonNull
  public final TextView tvCommentTipText;

  private ComponentCommonOperateLayoutV6Binding(@NonNull LinearLayout rootView,
      @NonNull CommentOperateViewV6 articleComment, @NonNull PraiseLayout articlePraiseSmall,
      @NonNull SharedSmall articleShare, @NonNull ImageView ivCommentWrite,
      @NonNull LinearLayout llCommentWriteStatus, @NonNull LinearLayout rootComponent,
      @NonNull TextView tvCommentTipText) {
    this.rootView = rootView;
    this.articleComment = articleComment;
    this.articlePraiseSmall = articlePraiseSmall;
    this.articleShare = articleShare;
    this.ivCommentWrite = ivCommentWrite;
    this.llCommentWriteStatus = llCommentWriteStatus;
    this.rootComponent = rootComponent;
    this.tvCommentTipText = tvCommentTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCommonOperateLayoutV6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCommonOperateLayoutV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params for root. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.component_common_operate_layout_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCommonOperateLayoutV6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.article_comment;
      CommentOperateViewV6 articleComment = ViewBindings.findChildViewById(rootView, id);
      if (articleComment == null) {
        break missingId;
      }

      id = R.id.article_praiseSmall;
      PraiseLayout articlePraiseSmall = ViewBindings.findChildViewById(rootView, id);
      if (articlePraiseSmall == null) {
        break missingId;
      }

      id = R.id.article_share;
      SharedSmall articleShare = ViewBindings.findChildViewById(rootView, id);
      if (articleShare == null) {
        break missingId;
      }

      id = R.id.iv_comment_write;
      ImageView ivCommentWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentWrite == null) {
        break missingId;
      }

      id = R.id.ll_comment_write_status;
      LinearLayout llCommentWriteStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCommentWriteStatus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the five lookups
      // above have already succeeded.
      LinearLayout rootComponent = (LinearLayout) rootView;

      id = R.id.tv_comment_tip_text;
      TextView tvCommentTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTipText == null) {
        break missingId;
      }

      return new ComponentCommonOperateLayoutV6Binding((LinearLayout) rootView, articleComment,
          articlePraiseSmall, articleShare, ivCommentWrite, llCommentWriteStatus, rootComponent,
          tvCommentTipText);
    }
    // Example: with article_comment and article_praiseSmall present but article_share absent, id
    // still holds the article_share id, so the message ends in id/article_share; views missing
    // further down are never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
