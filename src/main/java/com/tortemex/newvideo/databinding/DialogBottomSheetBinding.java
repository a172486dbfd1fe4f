/*
 * Holds typed references to the views of the dialog_bottom_sheet layout: a close icon, a refresh
 * layout around a comment list, a comment count, an input row and two divider views. Callers get
 * an instance from inflate, which builds the view tree and passes it to bind, or they call bind on
 * a tree that is already inflated. bind looks up each required child by id. It either returns a
 * binding whose fields are all set or throws with the name of the first id it could not find.
 * getRoot returns the top ConstraintLayout, which is also exposed as main.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogBottomSheetBinding implements ViewBinding {
  /**
   * Points at the same ConstraintLayout as main, since bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final RelativeLayout rlInputContent;

  @NonNull
  public final View rlInputDivider;

  @NonNull
  public final TextView rlInputText;

  @NonNull
  public final CommentRecyclerView rv;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final View viewLine;

  private DialogBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshlayout,
      @NonNull RelativeLayout rlInputContent, @NonNull View rlInputDivider,
      @NonNull TextView rlInputText, @NonNull CommentRecyclerView rv, @NonNull TextView tvCommentNum,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.main = main;
    this.refreshlayout = refreshlayout;
    this.rlInputContent = rlInputContent;
    this.rlInputDivider = rlInputDivider;
    this.rlInputText = rlInputText;
    this.rv = rv;
    this.tvCommentNum = tvCommentNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the new root instead of the parent. A
    // given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so when several ids are missing only the first is reported:
    // iv_close before refreshlayout, and so on down to view_line.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root itself serves as main, so no lookup is needed. This cast runs after iv_close is
      // found, and it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.rl_input_content;
      RelativeLayout rlInputContent = ViewBindings.findChildViewById(rootView, id);
      if (rlInputContent == null) {
        break missingId;
      }

      id = R.id.rl_input_divider;
      View rlInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (rlInputDivider == null) {
        break missingId;
      }

      id = R.id.rl_input_text;
      TextView rlInputText = ViewBindings.findChildViewById(rootView, id);
      if (rlInputText == null) {
        break missingId;
      }

      id = R.id.rv;
      CommentRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every public field is non-null.
      return new DialogBottomSheetBinding((ConstraintLayout) rootView, ivClose, main, refreshlayout,
          rlInputContent, rlInputDivider, rlInputText, rv, tvCommentNum, viewLine);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // com.tortemex.newvideo:id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
