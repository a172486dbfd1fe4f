/*
 * Binds the business live layout, a FrameLayout root holding a refresh header, a
 * SmartRefreshLayout and a live list, to typed fields. inflate creates the tree detached and
 * optionally adds it to a parent, then passes the root to bind. bind finds the three children,
 * returns a binding only when all three exist, and otherwise throws with the first missing id's
 * name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.widget.TabLiveRecyclerView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBusinessLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLiveRecyclerView rvLive;

  private ActivityBusinessLiveBinding(@NonNull FrameLayout rootView,
      @NonNull ElreRexHeaderViewV2 refreshHeadView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLiveRecyclerView rvLive) {
    this.rootView = rootView;
    this.refreshHeadView = refreshHeadView;
    this.refreshLayout = refreshLayout;
    this.rvLive = rvLive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the layout root; attaching afterwards requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_business_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessLiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run header, then refresh layout, then list. If both the header and the list were
      // absent, the error would name refreshHeadView, since the first failure exits the block.
      id = R.id.refreshHeadView;
      ElreRexHeaderViewV2 refreshHeadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadView == null) {
        break missingId;
      }

      // The resource id is refresh_Layout with a capital L, and the lookup must use that exact
      // name even though the field is refreshLayout.
      id = R.id.refresh_Layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_live;
      TabLiveRecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another type passes every lookup
      // and then throws ClassCastException.
      return new ActivityBusinessLiveBinding((FrameLayout) rootView, refreshHeadView, refreshLayout,
          rvLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
