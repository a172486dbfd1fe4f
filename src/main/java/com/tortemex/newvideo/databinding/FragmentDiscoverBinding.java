/*
 * Binds the fragment_discover layout, whose root is a SmartRefreshLayout, to its single
 * RecyclerView child. inflate creates the tree and hands it to bind. bind finds
 * discover_recyclerView or throws with that id's resource name, then stores both views in final
 * fields.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  private FragmentDiscoverBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView discoverRecyclerView) {
    this.rootView = rootView;
    this.discoverRecyclerView = discoverRecyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added to it after inflation,
   * so bind still sees the layout root.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discover_recyclerView;
      RecyclerView discoverRecyclerView = rootView.findViewById(id);
      if (discoverRecyclerView == null) {
        break missingId;
      }

      // The root itself is cast, so bind works only on a view that is a SmartRefreshLayout or a
      // subclass of it.
      return new FragmentDiscoverBinding((SmartRefreshLayout) rootView, discoverRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
