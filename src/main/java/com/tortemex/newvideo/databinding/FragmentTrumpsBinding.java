/*
 * Binds the fragment_trumps layout: a FengRecycleView, a plain View named backcolor, a header view
 * and a SmartRefreshLayout under a RelativeLayout root. The two inflate overloads inflate the
 * layout and delegate to bind, which looks up all four children in a fixed order. bind throws for
 * the first missing child instead of returning a partly filled binding.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTrumpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FengRecycleView aceRecyclerView;

  /**
   * This is typed as plain View, so callers get only base View operations without a cast.
   */
  @NonNull
  public final View backcolor;

  @NonNull
  public final ElreRexHeaderViewV2 recyclerHeaderView;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  private FragmentTrumpsBinding(@NonNull RelativeLayout rootView,
      @NonNull FengRecycleView aceRecyclerView, @NonNull View backcolor,
      @NonNull ElreRexHeaderViewV2 recyclerHeaderView,
      @NonNull SmartRefreshLayout refreshlayout) {
    this.rootView = rootView;
    this.aceRecyclerView = aceRecyclerView;
    this.backcolor = backcolor;
    this.recyclerHeaderView = recyclerHeaderView;
    this.refreshlayout = refreshlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrumpsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrumpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added with addView after inflation so the binding wraps the layout root in both
    // cases; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trumps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrumpsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ace_recyclerView;
      FengRecycleView aceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aceRecyclerView == null) {
        break missingId;
      }

      // Because the field type is View, any view type carrying this ID satisfies the lookup; only
      // its absence fails.
      id = R.id.backcolor;
      View backcolor = ViewBindings.findChildViewById(rootView, id);
      if (backcolor == null) {
        break missingId;
      }

      id = R.id.recyclerHeaderView;
      ElreRexHeaderViewV2 recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      // refreshlayout is looked up last, so it is reported only when the three earlier children
      // were all found.
      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root must be a
      // RelativeLayout for this cast to succeed.
      return new FragmentTrumpsBinding((RelativeLayout) rootView, aceRecyclerView, backcolor,
          recyclerHeaderView, refreshlayout);
    }
    // The message carries the resolved resource name of the failed lookup, e.g. backcolor's name
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
