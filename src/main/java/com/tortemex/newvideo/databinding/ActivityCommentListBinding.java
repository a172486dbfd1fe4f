/*
 * Holds references to the views of layout activity_comment_list under a ConstraintLayout root: a
 * divider View, a SmartRefreshLayout and a RecyclerView. Both inflate methods end in bind, which
 * finds the three views by id in order and throws an exception naming the first one missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCommentListBinding implements ViewBinding {
  /**
   * The field is typed ConstraintLayout, so bind casts the layout's root to it and the root must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commonDivide;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final RecyclerView rvComment;

  private ActivityCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commonDivide, @NonNull SmartRefreshLayout refreshlayout,
      @NonNull RecyclerView rvComment) {
    this.rootView = rootView;
    this.commonDivide = commonDivide;
    this.refreshlayout = refreshlayout;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only provides layout params. When attachToParent is
    // true, parent must be non-null, or the addView below throws.
    View root = inflater.inflate(R.layout.activity_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // common_divide is checked first, so if both it and rv_comment are missing, only
      // common_divide is reported.
      id = R.id.common_divide;
      View commonDivide = rootView.findViewById(id);
      if (commonDivide == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = rootView.findViewById(id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a ConstraintLayout.
      return new ActivityCommentListBinding((ConstraintLayout) rootView, commonDivide, refreshlayout,
          rvComment);
    }
    // getResourceName throws Resources.NotFoundException instead of returning if id is not a known
    // resource, so the NullPointerException below is never built in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
