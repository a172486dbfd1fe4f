/*
 * Ties the fragment_video_detail_comment layout to typed fields. inflate reads the layout and
 * hands its LinearLayout root to bind. bind finds the CommentRecyclerView, ImageView, LinearLayout
 * and TextView children by ID and builds the holder, or throws if any of them is absent.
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
import com.tortemex.newvideo.widget.CommentRecyclerView;

public final class FragmentVideoDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentRecyclerView commentRecyclerView;

  @NonNull
  public final ImageView ivCommentWrite;

  @NonNull
  public final LinearLayout llCommentWriteStatus;

  @NonNull
  public final TextView tvCommentTipText;

  private FragmentVideoDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CommentRecyclerView commentRecyclerView, @NonNull ImageView ivCommentWrite,
      @NonNull LinearLayout llCommentWriteStatus, @NonNull TextView tvCommentTipText) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.ivCommentWrite = ivCommentWrite;
    this.llCommentWriteStatus = llCommentWriteStatus;
    this.tvCommentTipText = tvCommentTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a given parent only supplies layout params.
    // Attaching, when asked for, is done by the addView below, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_video_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id at
    // the first missing view. Lookups run in the order listed, and only the first absent view is
    // reported.
    missingId: {
      id = R.id.comment_recyclerView;
      CommentRecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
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

      id = R.id.tv_comment_tip_text;
      TextView tvCommentTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTipText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentVideoDetailCommentBinding((LinearLayout) rootView, commentRecyclerView,
          ivCommentWrite, llCommentWriteStatus, tvCommentTipText);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
