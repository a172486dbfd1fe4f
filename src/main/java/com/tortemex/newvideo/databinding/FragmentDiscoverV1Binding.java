/*
 * Binds the fragment_discover_v1 layout, a SmartRefreshLayout root holding one RecyclerView. It
 * looks up the same discover_recyclerView id as the fragment_discover binding but inflates its own
 * layout. bind accepts any SmartRefreshLayout tree that contains that id, so it does not check
 * which of the two layouts was inflated.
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

public final class FragmentDiscoverV1Binding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  private FragmentDiscoverV1Binding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentDiscoverV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverV1Binding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports discover_recyclerView as the missing id.
    missingId: {
      id = R.id.discover_recyclerView;
      RecyclerView discoverRecyclerView = rootView.findViewById(id);
      if (discoverRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a SmartRefreshLayout.
      return new FragmentDiscoverV1Binding((SmartRefreshLayout) rootView, discoverRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
