/*
 * Binds the component_action_operate_layout tree: a LinearLayout root with three LinearLayout
 * containers and three custom widgets, each held in a public final field. The inflate overloads
 * build the tree and pass it to bind. bind looks up all six children in a fixed order and builds
 * the binding only when every one is present.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

public final class ComponentActionOperateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final CommentOperateView tvComment;

  @NonNull
  public final PraiseLayout tvPraise;

  @NonNull
  public final SharedSmall tvShare;

  private ComponentActionOperateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llPraise,
      @NonNull LinearLayout llShare, @NonNull CommentOperateView tvComment,
      @NonNull PraiseLayout tvPraise, @NonNull SharedSmall tvShare) {
    this.rootView = rootView;
    this.llComment = llComment;
    this.llPraise = llPraise;
    this.llShare = llShare;
    this.tvComment = tvComment;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentActionOperateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentActionOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.component_action_operate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentActionOperateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to one shared error path. id is set before each
    // search, so after a break it still holds the ID that was not found.
    missingId: {
      // Example: if ll_comment exists but ll_praise does not, the break happens with id equal to
      // R.id.ll_praise. The message names that ID, and the remaining four lookups never run.
      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      CommentOperateView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      PraiseLayout tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      SharedSmall tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded, and the cast assumes the root is a
      // LinearLayout.
      return new ComponentActionOperateLayoutBinding((LinearLayout) rootView, llComment, llPraise,
          llShare, tvComment, tvPraise, tvShare);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
