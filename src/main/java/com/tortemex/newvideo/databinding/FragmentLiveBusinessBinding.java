/*
 * Binds fragment_live_business, a layout whose top-level view is itself a SmartRefreshLayout
 * containing a RecyclerView and an ElreRexHeaderView. Both inflate overloads funnel into bind,
 * which checks the RecyclerView id first and the header id second. When both views are absent, the
 * exception therefore names business_live_recyclerView. getRoot returns the refresh layout itself
 * rather than a wrapper around it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLiveBusinessBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView businessLiveRecyclerView;

  @NonNull
  public final ElreRexHeaderView recyclerHeaderView;

  private FragmentLiveBusinessBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView businessLiveRecyclerView,
      @NonNull ElreRexHeaderView recyclerHeaderView) {
    this.rootView = rootView;
    this.businessLiveRecyclerView = businessLiveRecyclerView;
    this.recyclerHeaderView = recyclerHeaderView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container until
    // it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The inflater never attaches, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_live_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBusinessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.business_live_recyclerView;
      RecyclerView businessLiveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (businessLiveRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerHeaderView;
      ElreRexHeaderView recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      // Casting to SmartRefreshLayout requires the layout's top-level element to be that class or
      // a subclass of it. Otherwise a ClassCastException is thrown here instead of the
      // missing-view exception.
      return new FragmentLiveBusinessBinding((SmartRefreshLayout) rootView, businessLiveRecyclerView,
          recyclerHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
