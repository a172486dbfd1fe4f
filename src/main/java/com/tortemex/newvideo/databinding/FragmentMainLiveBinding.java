/*
 * Binds the fragment_main_live layout, whose root is a LinearLayout. Inflate builds the view tree
 * and passes its root to bind, which must find five child views by ID before the private
 * constructor stores them. Each public field of a returned binding is therefore non-null. A
 * missing view ends bind with an exception naming its ID.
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
import com.tortemex.newvideo.business.live.widget.MainLivePlayerView;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMainLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyPlayerContent;

  @NonNull
  public final MainLivePlayerView playerView;

  @NonNull
  public final FengRecycleView recyclerView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMainLiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyPlayerContent, @NonNull MainLivePlayerView playerView,
      @NonNull FengRecycleView recyclerView, @NonNull ElreRexHeaderViewV2 refreshHeadView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lyPlayerContent = lyPlayerContent;
    this.playerView = playerView;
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
  public static FragmentMainLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; it is added to parent
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.fragment_main_live, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the ID that could
    // not be found.
    missingId: {
      id = R.id.ly_player_content;
      LinearLayout lyPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayerContent == null) {
        break missingId;
      }

      id = R.id.playerView;
      MainLivePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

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

      // Runs only after all five lookups succeed; a root that is not a LinearLayout fails at this
      // cast with ClassCastException.
      return new FragmentMainLiveBinding((LinearLayout) rootView, lyPlayerContent, playerView,
          recyclerView, refreshHeadView, refreshLayout);
    }
    // Example: if playerView is found but recyclerView is not, id is R.id.recyclerView and the
    // message names that resource, ending in id/recyclerView; refreshHeadView and refreshLayout
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
