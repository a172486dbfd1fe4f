/*
 * Holds typed references for the activity_all_subscription layout: two divider views, a
 * SmartRefreshLayout with its ElreRexHeaderViewV2 header, and two RecyclerViews. The inflate
 * overloads create the view tree and pass it to bind, which resolves the six ids one by one. The
 * first id that cannot be found stops the search and is reported by resource name in a
 * NullPointerException, so a binding exists only when all six views do.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAllSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final View divide1;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvSubscribeList;

  /**
   * The constructor is private; bind is its only caller and passes views it has already checked to
   * be non-null.
   */
  private ActivityAllSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull View divide1, @NonNull ElreRexHeaderViewV2 refreshHeadView,
      @NonNull SmartRefreshLayout refreshlayout, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvSubscribeList) {
    this.rootView = rootView;
    this.divide = divide;
    this.divide1 = divide1;
    this.refreshHeadView = refreshHeadView;
    this.refreshlayout = refreshlayout;
    this.rvCategory = rvCategory;
    this.rvSubscribeList = rvSubscribeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityAllSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAllSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which id is reported when several are absent: divide is checked
    // first and rv_subscribe_list last.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.divide1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      // The refresh header id comes from com.elnonor.video.R, while the rest come from
      // com.tortemex.newvideo.R. Both must match views in this layout.
      id = com.elnonor.video.R.id.refreshHeadView;
      ElreRexHeaderViewV2 refreshHeadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadView == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_subscribe_list;
      RecyclerView rvSubscribeList = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscribeList == null) {
        break missingId;
      }

      // This cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityAllSubscriptionBinding((ConstraintLayout) rootView, divide, divide1,
          refreshHeadView, refreshlayout, rvCategory, rvSubscribeList);
    }
    // The message carries the full resource name, for example one ending in id/rv_category when
    // that list is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
