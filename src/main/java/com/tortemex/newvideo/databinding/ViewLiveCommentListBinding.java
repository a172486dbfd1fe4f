/*
 * Inflates view_live_comment_list, a LinearLayout holding a load-more comment list, a close image
 * and a title, and exposes the three child views as public final fields. The one-argument inflate
 * calls the three-argument one, which calls bind. bind looks up each child by id in a fixed order
 * and throws on the first one it cannot find, so a binding is only ever built with all three views
 * present.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentLoadMoreRecyclerView;

/**
 * A view binding for {@link android.view.View} objects that allows direct reference to
 * their containing {@link ViewLiveCommentListBinding#rootView} and the fields marked with an ID
 * in the hierarchy.
 */
public final class ViewLiveCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentLoadMoreRecyclerView commentLoadMore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FengTextView tvTitle;

  private ViewLiveCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull CommentLoadMoreRecyclerView commentLoadMore, @NonNull ImageView ivClose,
      @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.commentLoadMore = commentLoadMore;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_live_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveCommentListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block past the constructor call, and id still
    // holds the id that failed, so the single throw below can name whichever of the three views is
    // missing.
    missingId: {
      id = R.id.comment_load_more;
      // The lookup result is cast at this assignment, so a view with this id that is not a
      // CommentLoadMoreRecyclerView throws ClassCastException instead of reaching the null branch.
      CommentLoadMoreRecyclerView commentLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (commentLoadMore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewLiveCommentListBinding((LinearLayout) rootView, commentLoadMore, ivClose,
          tvTitle);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, if
    // iv_close is absent, the message names iv_close even though comment_load_more was checked
    // first and found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
