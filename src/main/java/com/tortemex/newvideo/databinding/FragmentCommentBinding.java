/*
 * Gives typed access to the comment fragment layout: a ConstraintLayout root holding a
 * CommentRecyclerView, a RoundedImageView and a RelativeLayout. Both inflate overloads build the
 * layout and pass its root to bind. bind finds each id beneath the root in turn and throws naming
 * the first one absent, so any instance has all three fields set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentRecyclerView commentRecyclerView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlInputContent;

  /**
   * Private, so instances exist only after bind has found all three views; it stores them as
   * given.
   */
  private FragmentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentRecyclerView commentRecyclerView, @NonNull RoundedImageView ivAvatar,
      @NonNull RelativeLayout rlInputContent) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.ivAvatar = ivAvatar;
    this.rlInputContent = rlInputContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root, not parent. A given parent only
    // supplies layout params, and attaching happens through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these three lookups decides which id the error names when several are
      // missing.
      id = R.id.comment_recyclerView;
      CommentRecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_input_content;
      RelativeLayout rlInputContent = ViewBindings.findChildViewById(rootView, id);
      if (rlInputContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-id message.
      return new FragmentCommentBinding((ConstraintLayout) rootView, commentRecyclerView, ivAvatar,
          rlInputContent);
    }
    // Converts the failed numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
