/*
 * Gives typed access to the views of the fragment_hot_point layout, whose root must be a
 * FrameLayout. Either inflate overload builds the layout and passes the root to bind. bind checks
 * the header view, the FengRecycleView list and the refresh layout in that order and throws on the
 * first id it cannot find. As a result, a returned binding never holds a null field.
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
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHotPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElreRexHeaderViewV2 recyclerHeaderView;

  @NonNull
  public final FengRecycleView recyclerviewHotPoint;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  private FragmentHotPointBinding(@NonNull FrameLayout rootView,
      @NonNull ElreRexHeaderViewV2 recyclerHeaderView,
      @NonNull FengRecycleView recyclerviewHotPoint,
      @NonNull SmartRefreshLayout refreshlayout) {
    this.rootView = rootView;
    this.recyclerHeaderView = recyclerHeaderView;
    this.recyclerviewHotPoint = recyclerviewHotPoint;
    this.refreshlayout = refreshlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params apply without the view
    // being added twice; attachment happens only through the addView call below.
    View root = inflater.inflate(R.layout.fragment_hot_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotPointBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order, so when several views are missing the error names only the
    // first, for example recyclerHeaderView before refreshlayout.
    missingId: {
      id = R.id.recyclerHeaderView;
      ElreRexHeaderViewV2 recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      id = R.id.recyclerview_hot_point;
      FengRecycleView recyclerviewHotPoint = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHotPoint == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      // The root's type is not checked until this cast; a root that is not a FrameLayout throws
      // ClassCastException only after all three lookups succeed.
      return new FragmentHotPointBinding((FrameLayout) rootView, recyclerHeaderView,
          recyclerviewHotPoint, refreshlayout);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
