/*
 * Binds the activity_new_follower_list layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up the recycler view and the refresh layout by
 * id and keeps them, with the root, in final fields. bind is the only place instances are made, so
 * a layout lacking either id fails there with a NullPointerException that names the first one
 * missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PhoenixRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityNewFollowerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhoenixRecycleView followerRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityNewFollowerListBinding(@NonNull LinearLayout rootView,
      @NonNull PhoenixRecycleView followerRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.followerRecyclerView = followerRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFollowerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no container layout params and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is what bind expects. parent still supplies layout params and attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_follower_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFollowerListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.followerRecyclerView;
      PhoenixRecycleView followerRecyclerView = rootView.findViewById(R.id.followerRecyclerView);
      if (followerRecyclerView == null) {
        break missingId;
      }

      // This id is taken from com.elnonor.video.R, not com.tortemex.newvideo.R; id must come from
      // the same class as the lookup so the error names the right view.
      id = com.elnonor.video.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(com.elnonor.video.R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityNewFollowerListBinding((LinearLayout) rootView, followerRecyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
