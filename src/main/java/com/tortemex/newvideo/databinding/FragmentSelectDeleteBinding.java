/*
 * Binds the fragment_select_delete layout, a LinearLayout root, to six typed views: an image view,
 * a relative container, a recycler view, a refresh header, a refresh layout and a text view. Both
 * inflate overloads end in bind. bind resolves all six ids in order and either constructs the
 * holder or throws a NullPointerException naming the first missing id. Two of the ids are read
 * from com.elnonor.video.R, the rest from this package's R.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSelectDeleteBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final RelativeLayout lyAction;

  @NonNull
  public final FengRecycleView recyclerView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FengTextView tvDelete;

  /**
   * Private; bind is the only caller and passes views already checked for null, so each field of a
   * returned binding is non-null.
   */
  private FragmentSelectDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectAll, @NonNull RelativeLayout lyAction,
      @NonNull FengRecycleView recyclerView, @NonNull ElreRexHeaderViewV2 refreshHeadView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FengTextView tvDelete) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.lyAction = lyAction;
    this.recyclerView = recyclerView;
    this.refreshHeadView = refreshHeadView;
    this.refreshLayout = refreshLayout;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_select_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup; a missing view breaks out of this labeled block and
    // the code after it reports id. Only the first missing view in this order is reported, so
    // later absences stay hidden until it is restored.
    missingId: {
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, R.id.iv_select_all);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ly_action;
      RelativeLayout lyAction = ViewBindings.findChildViewById(rootView, R.id.ly_action);
      if (lyAction == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FengRecycleView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // refreshHeadView and refreshLayout ids come from com.elnonor.video.R, unlike the
      // surrounding lookups.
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

      id = R.id.tv_delete;
      FengTextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new FragmentSelectDeleteBinding((LinearLayout) rootView, ivSelectAll, lyAction,
          recyclerView, refreshHeadView, refreshLayout, tvDelete);
    }
    // Reached only via break; getResourceName maps the int id back to its name so the exception
    // message points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
