/*
 * Binds the popup_window_column_v2 layout with the same four required views and field types as
 * PopupWindowColumnBinding; only the inflated layout resource differs. inflate creates the tree
 * and defers to bind. bind resolves ivColumnDown, recycleViewVideo, refreshLayout and
 * rvColumnYeartime in that order and returns a binding only when every lookup succeeds.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PopupWindowColumnV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColumnDown;

  @NonNull
  public final FengRecycleView recycleViewVideo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvColumnYeartime;

  private PopupWindowColumnV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivColumnDown, @NonNull FengRecycleView recycleViewVideo,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvColumnYeartime) {
    this.rootView = rootView;
    this.ivColumnDown = ivColumnDown;
    this.recycleViewVideo = recycleViewVideo;
    this.refreshLayout = refreshLayout;
    this.rvColumnYeartime = rvColumnYeartime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowColumnV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowColumnV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params during inflation. Attaching is left to the
    // following addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_window_column_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowColumnV2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that view, so the throw below reports
    // exactly the first absent view. For example, a layout lacking only rv_column_yeartime passes
    // three checks and then reports rv_column_yeartime.
    missingId: {
      id = R.id.iv_column_down;
      ImageView ivColumnDown = ViewBindings.findChildViewById(rootView, id);
      if (ivColumnDown == null) {
        break missingId;
      }

      id = R.id.recycle_view_video;
      FengRecycleView recycleViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewVideo == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_column_yeartime;
      RecyclerView rvColumnYeartime = ViewBindings.findChildViewById(rootView, id);
      if (rvColumnYeartime == null) {
        break missingId;
      }

      // This line is reached only with all four views non-null, which is what lets the fields be
      // marked NonNull. The root must be a LinearLayout or the cast throws.
      return new PopupWindowColumnV2Binding((LinearLayout) rootView, ivColumnDown, recycleViewVideo,
          refreshLayout, rvColumnYeartime);
    }
    // getResourceName turns the int id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
