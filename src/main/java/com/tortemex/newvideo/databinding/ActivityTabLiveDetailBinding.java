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

/**
 * The root is a FrameLayout. Two of the three IDs come from com.elnonor.video.R rather than the
 * app's own R.
 */
public final class ActivityTabLiveDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLiveRecyclerView rvLive;

  private ActivityTabLiveDetailBinding(@NonNull FrameLayout rootView,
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
  public static ActivityTabLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated view is returned. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tab_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabLiveDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Resolved from com.elnonor.video.R, so the layout must use that ID, not one from the
      // app's own R.
      id = com.elnonor.video.R.id.refreshHeadView;
      ElreRexHeaderViewV2 refreshHeadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadView == null) {
        break missingId;
      }

      // The ID is refresh_Layout with a capital L, which differs from the refreshLayout ID in the
      // message center binding.
      id = com.elnonor.video.R.id.refresh_Layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_live;
      TabLiveRecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws if the root is not a
      // FrameLayout.
      return new ActivityTabLiveDetailBinding((FrameLayout) rootView, refreshHeadView, refreshLayout,
          rvLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
