/*
 * Binds the fragment_follow layout, a RelativeLayout root, to its RecyclerView, its
 * ElreRexHeaderViewV2 and its SmartRefreshLayout. inflate builds the tree and hands the root to
 * bind. bind checks the three ids in order and builds the binding only when all three are found.
 * Otherwise it throws NullPointerException carrying the resource name of the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFollowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView followRecyclerView;

  public final ElreRexHeaderViewV2 recyclerHeaderView;

  public final SmartRefreshLayout refreshlayout;

  private FragmentFollowBinding(RelativeLayout rootView, RecyclerView followRecyclerView,
      ElreRexHeaderViewV2 recyclerHeaderView, SmartRefreshLayout refreshlayout) {
    this.rootView = rootView;
    this.followRecyclerView = followRecyclerView;
    this.recyclerHeaderView = recyclerHeaderView;
    this.refreshlayout = refreshlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFollowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFollowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflated root as the return value, so bind gets the layout root
    // rather than the parent. Layout params still come from parent.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFollowBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break skips the constructor and carries the failing id out of the block. If refreshlayout
    // alone is missing, id ends as R.id.refreshlayout after the first two lookups succeed.
    missingId: {
      id = R.id.follow_recyclerView;
      RecyclerView followRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerHeaderView;
      ElreRexHeaderViewV2 recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentFollowBinding((RelativeLayout) rootView, followRecyclerView,
          recyclerHeaderView, refreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
