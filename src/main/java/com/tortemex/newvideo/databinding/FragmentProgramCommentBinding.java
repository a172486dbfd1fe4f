/*
 * Binds fragment_program_comment, a ConstraintLayout root, to typed references for a write icon, a
 * write-status row, a CommentRecyclerView and a tip text. Callers get an instance through inflate
 * or bind. bind checks the four children in declaration order and builds the holder only when each
 * one exists. The first absent child aborts with a NullPointerException carrying its resource
 * name; for example, a layout without tv_comment_tip_text fails after the other three lookups
 * succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentRecyclerView;

public final class FragmentProgramCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommentWrite;

  @NonNull
  public final LinearLayout llCommentWriteStatus;

  @NonNull
  public final CommentRecyclerView programCommentRecyclerView;

  @NonNull
  public final TextView tvCommentTipText;

  /**
   * The constructor is private, so a binding exists only after bind has found every child.
   */
  private FragmentProgramCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommentWrite, @NonNull LinearLayout llCommentWriteStatus,
      @NonNull CommentRecyclerView programCommentRecyclerView, @NonNull TextView tvCommentTipText) {
    this.rootView = rootView;
    this.ivCommentWrite = ivCommentWrite;
    this.llCommentWriteStatus = llCommentWriteStatus;
    this.programCommentRecyclerView = programCommentRecyclerView;
    this.tvCommentTipText = tvCommentTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_program_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramCommentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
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

      id = R.id.program_comment_recyclerView;
      CommentRecyclerView programCommentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (programCommentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip_text;
      TextView tvCommentTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTipText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentProgramCommentBinding((ConstraintLayout) rootView, ivCommentWrite,
          llCommentWriteStatus, programCommentRecyclerView, tvCommentTipText);
    }
    // id still holds the failed lookup; for example, if ll_comment_write_status is missing, that
    // name is reported and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
