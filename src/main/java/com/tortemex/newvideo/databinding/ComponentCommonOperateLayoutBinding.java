/*
 * Binds the operation-bar layout, exposing its comment view, praise and share widgets, the write
 * icon, its status row and the tip text through typed fields. Callers inflate the layout,
 * optionally under a parent, or bind an existing view, and both paths end in bind. bind looks up
 * six children by id in a fixed order and uses the root LinearLayout itself as rootComponent. The
 * instance is built only after every lookup succeeds, and the first missing id throws a
 * NullPointerException with its resource name.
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
 * rootView and rootComponent hold the same LinearLayout, so changes made through one show through
 * the other.
 */
public final class ComponentCommonOperateLayoutBinding implements ViewBinding {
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

  private ComponentCommonOperateLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ComponentCommonOperateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCommonOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added only when attachToParent is true, which then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.component_common_operate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCommonOperateLayoutBinding bind(@NonNull View rootView) {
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

      // The cast comes before the tip-text lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when tv_comment_tip_text is missing.
      LinearLayout rootComponent = (LinearLayout) rootView;

      id = R.id.tv_comment_tip_text;
      TextView tvCommentTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTipText == null) {
        break missingId;
      }

      // The constructor receives the same root object twice, once as rootView and once as
      // rootComponent.
      return new ComponentCommonOperateLayoutBinding((LinearLayout) rootView, articleComment,
          articlePraiseSmall, articleShare, ivCommentWrite, llCommentWriteStatus, rootComponent,
          tvCommentTipText);
    }
    // id still holds the value set just before the failed lookup; if article_share is absent, for
    // example, R.id.article_share is the one named, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
