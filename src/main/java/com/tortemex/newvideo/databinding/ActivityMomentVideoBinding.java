/*
 * Gives typed access to the activity_moment_video layout: a refresh header, a SmartRefreshLayout
 * and a PhoenixRecycleView. inflate builds the tree and passes its root to bind. bind fetches the
 * three views by id in order, and the first missing one ends binding with a NullPointerException
 * that names it. A returned binding therefore always holds all three views.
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
import com.tortemex.newvideo.widget.PhoenixRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMomentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header and refreshLayout are fetched separately; this class does not attach one to the
   * other.
   */
  @NonNull
  public final ElreRexHeaderView refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PhoenixRecycleView rvMomentVideo;

  /**
   * Private; bind is the only caller, and it calls only once all three views are found.
   */
  private ActivityMomentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ElreRexHeaderView refreshHeadView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull PhoenixRecycleView rvMomentVideo) {
    this.rootView = rootView;
    this.refreshHeadView = refreshHeadView;
    this.refreshLayout = refreshLayout;
    this.rvMomentVideo = rvMomentVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the root to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. A true attachToParent needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_moment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's id.
    int id;
    missingId: {
      // If this first lookup fails, id stays R.id.refreshHeadView and the other two views are not
      // searched for.
      id = R.id.refreshHeadView;
      ElreRexHeaderView refreshHeadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_moment_video;
      PhoenixRecycleView rvMomentVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvMomentVideo == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException here.
      return new ActivityMomentVideoBinding((LinearLayout) rootView, refreshHeadView, refreshLayout,
          rvMomentVideo);
    }
    // The resource name of the failing id makes the message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
