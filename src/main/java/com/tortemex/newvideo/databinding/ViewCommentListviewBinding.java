/*
 * Binds the view_comment_listview layout, in which a SmartRefreshLayout root wraps a
 * CommentRecyclerView. bind needs only that one child, found by id. The refresh layout is the root
 * itself, so refreshLayout and getRoot() return the same object.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ViewCommentListviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CommentRecyclerView commentRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, passing the same instance as both rootView and refreshLayout.
   */
  private ViewCommentListviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CommentRecyclerView commentRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards by addView, not by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.view_comment_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a missing-view error from this binding always names
      // commentRecyclerView.
      id = R.id.commentRecyclerView;
      CommentRecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      // A cast, not a search: a root of any other type fails here with ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new ViewCommentListviewBinding((SmartRefreshLayout) rootView, commentRecyclerView,
          refreshLayout);
    }
    // Resolves the int id to its resource name so the exception message shows the id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
