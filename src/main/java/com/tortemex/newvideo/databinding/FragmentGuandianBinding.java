/*
 * Binds the fragment_guandian layout, a FrameLayout root, to its FengRecycleView, its
 * ElreRexHeaderViewV2 and its SmartRefreshLayout. inflate turns the layout into a view tree and
 * delegates to bind. bind looks up the three views in order and returns a binding only if every
 * one exists. Otherwise it throws NullPointerException whose message holds the resource name of
 * the first id not found.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentGuandianBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FengRecycleView articleRecyclerView;

  public final ElreRexHeaderViewV2 recyclerHeaderView;

  public final SmartRefreshLayout refreshlayout;

  private FragmentGuandianBinding(FrameLayout rootView, FengRecycleView articleRecyclerView,
      ElreRexHeaderViewV2 recyclerHeaderView, SmartRefreshLayout refreshlayout) {
    this.rootView = rootView;
    this.articleRecyclerView = articleRecyclerView;
    this.recyclerHeaderView = recyclerHeaderView;
    this.refreshlayout = refreshlayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentGuandianBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGuandianBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind expects. The parent
    // argument still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_guandian, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGuandianBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing. If
    // recyclerHeaderView is absent, id is R.id.recyclerHeaderView and the refreshlayout lookup is
    // skipped.
    missingId: {
      id = R.id.article_recyclerView;
      FengRecycleView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerHeaderView;
      ElreRexHeaderViewV2 recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException.
      return new FragmentGuandianBinding((FrameLayout) rootView, articleRecyclerView,
          recyclerHeaderView, refreshlayout);
    }
    // getResourceName converts the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
