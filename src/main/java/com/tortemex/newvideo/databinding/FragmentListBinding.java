/*
 * Gives typed access to the list fragment layout: a LinearLayout root holding a FengRecycleView,
 * an ElreRexHeaderViewV2 and a SmartRefreshLayout. Both inflate overloads build the layout and
 * hand its root to bind. bind finds each id under the root and throws with the first missing id's
 * name, so all three fields are non-null in any instance.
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

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FengRecycleView recyclerView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so only bind creates instances, after checking that every view exists; it stores the
   * views as given.
   */
  private FragmentListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned. A non-null parent is
    // needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These lookups run in this fixed order, so when several ids are missing the error names the
      // earliest one.
      id = R.id.recyclerView;
      FengRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshHeadView;
      ElreRexHeaderViewV2 refreshHeadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentListBinding((LinearLayout) rootView, recyclerView, refreshHeadView,
          refreshLayout);
    }
    // Turns the failed numeric id into its readable resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
