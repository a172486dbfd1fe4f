/*
 * Binds fragment_live_page: a FrameLayout root holding an ElreRexHeaderViewV2, a
 * SmartRefreshLayout and a RecyclerView. Both inflate overloads delegate to bind. bind resolves
 * the header, the refresh layout and the list in that order, and returns a binding only when all
 * three are found. Otherwise it throws with the resource name of the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLivePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLive;

  private FragmentLivePageBinding(@NonNull FrameLayout rootView,
      @NonNull ElreRexHeaderViewV2 refreshHeadView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvLive) {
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
  public static FragmentLivePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params matching the parent's
    // type. bind then always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_live_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // These two ids are read from com.elnonor.video.R, while rv_live comes from this module's
      // R. The inflated layout must carry views with those exact id values, or the lookups return
      // null.
      id = com.elnonor.video.R.id.refreshHeadView;
      // Looked up first, so when several views are missing the message names refreshHeadView.
      ElreRexHeaderViewV2 refreshHeadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadView == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.refresh_Layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rv_live is the only one of the three ids resolved through this module's own R class.
      id = R.id.rv_live;
      RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
        break missingId;
      }

      // The top-level element of the layout must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new FragmentLivePageBinding((FrameLayout) rootView, refreshHeadView, refreshLayout,
          rvLive);
    }
    // getResourceName throws Resources.NotFoundException instead of returning when the id is
    // unknown to these resources, so that exception would replace the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
