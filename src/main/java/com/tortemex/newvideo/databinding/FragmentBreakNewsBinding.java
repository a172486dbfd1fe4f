/*
 * Holds typed references to the views of the fragment_break_news layout: a tag row, a
 * FengRecycleView list, an ElreRexHeaderViewV2 and a SmartRefreshLayout. bind looks up all four by
 * id and passes them to the private constructor, and both inflate overloads end in bind. The first
 * missing view ends binding with a NullPointerException naming its id.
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

public final class FragmentBreakNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyTag;

  @NonNull
  public final FengRecycleView recyclerView;

  @NonNull
  public final ElreRexHeaderViewV2 refreshHeadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentBreakNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyTag,
      @NonNull FengRecycleView recyclerView, @NonNull ElreRexHeaderViewV2 refreshHeadView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lyTag = lyTag;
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
  public static FragmentBreakNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, by hand; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_break_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ly_tag and recyclerView ids use this package's resources and are checked first, so
      // their absence is reported before either refresh view.
      id = R.id.ly_tag;
      LinearLayout lyTag = ViewBindings.findChildViewById(rootView, id);
      if (lyTag == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FengRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // These two ids come from com.elnonor.video.R, not this package's R. The layout must use
      // those same ids, or the lookup fails and the build of the binding throws.
      id = com.elnonor.video.R.id.refreshHeadView;
      ElreRexHeaderViewV2 refreshHeadView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadView == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // All four lookups passed; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new FragmentBreakNewsBinding((LinearLayout) rootView, lyTag, recyclerView,
          refreshHeadView, refreshLayout);
    }
    // Example: with ly_tag and recyclerView present and refreshHeadView absent, id holds the
    // refreshHeadView id and the message ends in id/refreshHeadView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
