/*
 * Binds the fragment_search_type layout: an order bar with an arrow and two text labels, a
 * SmartRefreshLayout holding the result RecyclerView, and three included sub-layouts for the
 * loading, load-failure and no-network states. bind finds each child in order. For the included
 * layouts, it wraps the found view in that sub-layout's own binding class, so these fields hold
 * bindings rather than raw views. Either inflate overload inflates the layout and routes it
 * through the same bind path.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSearchTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOrderArrow;

  @NonNull
  public final LinearLayout llOrder;

  /**
   * These three fields hold nested bindings, not views; the included root view is reached through
   * each binding's own getRoot.
   */
  @NonNull
  public final CommonLoadDataFailBinding loadFailLayout;

  @NonNull
  public final CommonProgramListProgressBinding loadingLayout;

  @NonNull
  public final CommonNoNetBinding noNetLayer;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final RecyclerView searchRecyclerview;

  @NonNull
  public final FengTextView tvDefaultOrder;

  @NonNull
  public final FengTextView tvTimeOrder;

  private FragmentSearchTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOrderArrow, @NonNull LinearLayout llOrder,
      @NonNull CommonLoadDataFailBinding loadFailLayout,
      @NonNull CommonProgramListProgressBinding loadingLayout,
      @NonNull CommonNoNetBinding noNetLayer, @NonNull SmartRefreshLayout refreshlayout,
      @NonNull RecyclerView searchRecyclerview, @NonNull FengTextView tvDefaultOrder,
      @NonNull FengTextView tvTimeOrder) {
    this.rootView = rootView;
    this.ivOrderArrow = ivOrderArrow;
    this.llOrder = llOrder;
    this.loadFailLayout = loadFailLayout;
    this.loadingLayout = loadingLayout;
    this.noNetLayer = noNetLayer;
    this.refreshlayout = refreshlayout;
    this.searchRecyclerview = searchRecyclerview;
    this.tvDefaultOrder = tvDefaultOrder;
    this.tvTimeOrder = tvTimeOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for attaching getRoot() to the view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView so the returned binding always wraps the inflated
    // root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTypeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // A break anywhere in this block skips the remaining lookups and the constructor and goes
    // straight to the throw, with id set to the child that was missing.
    missingId: {
      id = R.id.iv_order_arrow;
      ImageView ivOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderArrow == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      // For an included layout, this lookup checks only that the include's root view exists; its
      // inner views are resolved by the nested bind call that follows.
      id = R.id.load_fail_layout;
      View loadFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never handed a null view.
      CommonLoadDataFailBinding binding_loadFailLayout = CommonLoadDataFailBinding.bind(loadFailLayout);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // This follows the same find, check and wrap sequence as load_fail_layout, giving the
      // loading-state sub-layout its own typed binding.
      CommonProgramListProgressBinding binding_loadingLayout = CommonProgramListProgressBinding.bind(loadingLayout);

      id = R.id.no_net_layer;
      View noNetLayer = ViewBindings.findChildViewById(rootView, id);
      if (noNetLayer == null) {
        break missingId;
      }
      // The no-network sub-layout is wrapped the same way. Any exception its bind raises
      // propagates out of this method rather than reaching the missingId path.
      CommonNoNetBinding binding_noNetLayer = CommonNoNetBinding.bind(noNetLayer);

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_default_order;
      FengTextView tvDefaultOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultOrder == null) {
        break missingId;
      }

      id = R.id.tv_time_order;
      FengTextView tvTimeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOrder == null) {
        break missingId;
      }

      // All nine lookups and the three nested binds succeeded; the root is cast to
      // ConstraintLayout, which the layout's root element must be.
      return new FragmentSearchTypeBinding((ConstraintLayout) rootView, ivOrderArrow, llOrder,
          binding_loadFailLayout, binding_loadingLayout, binding_noNetLayer, refreshlayout,
          searchRecyclerview, tvDefaultOrder, tvTimeOrder);
    }
    // For example, if tv_time_order is the only view absent, every earlier lookup passes and the
    // message names tv_time_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
