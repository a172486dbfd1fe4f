/*
 * Inflates view_pop_feature_list, a ConstraintLayout holding an image, a video list and a
 * SmartRefreshLayout, and exposes those three children as public final fields. inflate builds the
 * root and hands it to bind. bind checks the three ids in order and either builds the binding or
 * throws with the name of the first missing one.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding for {@link android.view.View} objects that allows direct reference to
 * their containing {@link ViewPopFeatureListBinding#rootView} and the fields marked with an ID
 * in the hierarchy.
 */
public final class ViewPopFeatureListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColumnDown;

  @NonNull
  public final FengRecycleView recycleViewVideo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ViewPopFeatureListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColumnDown, @NonNull FengRecycleView recycleViewVideo,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivColumnDown = ivColumnDown;
    this.recycleViewVideo = recycleViewVideo;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopFeatureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopFeatureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_pop_feature_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopFeatureListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_column_down is looked up first, so if it and later ids are all absent, it is the one
      // named in the exception.
      id = R.id.iv_column_down;
      ImageView ivColumnDown = ViewBindings.findChildViewById(rootView, id);
      if (ivColumnDown == null) {
        break missingId;
      }

      id = R.id.recycle_view_video;
      // A view with recycle_view_video that is not a FengRecycleView fails with ClassCastException
      // at this assignment, not with the missing-view exception.
      FengRecycleView recycleViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewVideo == null) {
        break missingId;
      }

      // Unlike the other snake_case ids, this one is camel case, so R.id.refreshLayout must match
      // the layout's id spelling exactly.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a wrong root
      // type surfaces after the child checks.
      return new ViewPopFeatureListBinding((ConstraintLayout) rootView, ivColumnDown,
          recycleViewVideo, refreshLayout);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
