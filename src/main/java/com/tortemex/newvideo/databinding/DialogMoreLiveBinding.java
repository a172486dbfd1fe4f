/*
 * Holds typed references into the dialog_more_live layout, a FrameLayout containing a search icon,
 * a SmartRefreshLayout, a FengRecycleView list and a FengTextView label. Each inflate path ends in
 * bind, which resolves the four children in a fixed order. If any is absent, bind throws a
 * NullPointerException naming the first one absent. Once built, the binding only hands out these
 * fields and the root.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogMoreLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FengRecycleView rvMoreLive;

  @NonNull
  public final FengTextView tvMore;

  /**
   * Only bind constructs this, with each child already confirmed non-null.
   */
  private DialogMoreLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FengRecycleView rvMoreLive,
      @NonNull FengTextView tvMore) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.rvMoreLive = rvMoreLive;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-specific layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the layout root, because attachToRoot is false.
    View root = inflater.inflate(R.layout.dialog_more_live, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If the search icon is missing, id stays at iv_search and the later lookups never run.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refresh_Layout;
      // Generic lookup: a view with this id of another class fails at this assignment with a
      // ClassCastException, not through the null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_more_live;
      FengRecycleView rvMoreLive = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreLive == null) {
        break missingId;
      }

      id = R.id.tv_more;
      FengTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, otherwise this cast throws.
      return new DialogMoreLiveBinding((FrameLayout) rootView, ivSearch, refreshLayout, rvMoreLive,
          tvMore);
    }
    // Maps the id to its name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
