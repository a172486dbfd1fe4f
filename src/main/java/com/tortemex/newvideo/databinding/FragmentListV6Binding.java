/*
 * Binds the fragment_list_v6 layout, a LinearLayout root holding a recycler view, a refresh header
 * and a refresh layout, to typed fields. Both inflate overloads end in bind. bind resolves each
 * child by id and builds the holder, or throws a NullPointerException naming the first id it could
 * not find.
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
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentListV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FengRecycleView recyclerView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded; no field
   * of a returned binding is ever null.
   */
  private FragmentListV6Binding(@NonNull LinearLayout rootView,
      @NonNull FengRecycleView recyclerView, @NonNull ElreRexHeaderViewV2 refreshHeadView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshHeadView = refreshHeadView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it. Attaching is done separately below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_list_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListV6Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, and a null result breaks out of this labeled
    // block, so the code after the block reports that exact id. With several views absent, only
    // the first in this order is named.
    missingId: {
      id = R.id.recyclerView;
      FengRecycleView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // These two ids come from com.elnonor.video.R rather than this package's R class.
      id = com.elnonor.video.R.id.refreshHeadView;
      ElreRexHeaderViewV2 refreshHeadView = ViewBindings.findChildViewById(rootView,
          com.elnonor.video.R.id.refreshHeadView);
      if (refreshHeadView == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView,
          com.elnonor.video.R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentListV6Binding((LinearLayout) rootView, recyclerView, refreshHeadView,
          refreshLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
