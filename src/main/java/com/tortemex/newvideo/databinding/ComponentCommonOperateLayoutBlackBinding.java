/*
 * Binds the black variant of the operation-bar layout, with the same fields and lookup order as
 * ComponentCommonOperateLayoutBinding but over its own layout resource. Callers inflate it,
 * optionally attaching to a parent, or bind an existing view, and both paths end in bind. bind
 * finds six children by id, treats the root LinearLayout as rootComponent, and constructs the
 * instance only if every lookup succeeds. The first id that is not found stops the search and
 * throws a NullPointerException carrying that resource's name.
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
import com.tortemex.newvideo.widget.CommentOperateViewV1;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

/**
 * rootView and rootComponent point to one LinearLayout, so the two fields are interchangeable.
 */
public final class ComponentCommonOperateLayoutBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentOperateViewV1 articleComment;

  @NonNull
  public final PraiseLayout articlePraiseSmall;

  @NonNull
  public final SharedSmall articleShare;

  @NonNull
  public final ImageView ivCommentWrite;

  @NonNull
  public final LinearLayout llCommentWriteStatus;

  @NonNull
  public final LinearLayout rootComponent;

  @NonNull
  public final TextView tvCommentTipText;

  private ComponentCommonOperateLayoutBlackBinding(@NonNull LinearLayout rootView,
      @NonNull CommentOperateViewV1 articleComment, @NonNull PraiseLayout articlePraiseSmall,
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
  public static ComponentCommonOperateLayoutBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCommonOperateLayoutBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the view is added afterwards only if attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.component_common_operate_layout_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCommonOperateLayoutBlackBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.article_comment;
      CommentOperateViewV1 articleComment = ViewBindings.findChildViewById(rootView, id);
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

      // rootComponent is the root cast rather than a looked-up child, so a root that is not a
      // LinearLayout throws ClassCastException before tv_comment_tip_text is checked.
      LinearLayout rootComponent = (LinearLayout) rootView;

      id = R.id.tv_comment_tip_text;
      TextView tvCommentTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTipText == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as rootComponent.
      return new ComponentCommonOperateLayoutBlackBinding((LinearLayout) rootView, articleComment,
          articlePraiseSmall, articleShare, ivCommentWrite, llCommentWriteStatus, rootComponent,
          tvCommentTipText);
    }
    // id keeps the last value assigned before the break; if iv_comment_write is absent, for
    // example, the message names that resource and the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
