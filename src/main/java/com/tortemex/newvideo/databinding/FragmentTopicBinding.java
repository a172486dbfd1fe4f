/*
 * Binds the fragment_topic layout: a header view, a SmartRefreshLayout and a FengRecycleView under
 * a LinearLayout root. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, then calls bind. bind resolves the three children and builds the binding only when all
 * three are present.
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

public final class FragmentTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ElreRexHeaderViewV2 recyclerHeaderView;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final FengRecycleView topicRecyclerView;

  private FragmentTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ElreRexHeaderViewV2 recyclerHeaderView,
      @NonNull SmartRefreshLayout refreshlayout, @NonNull FengRecycleView topicRecyclerView) {
    // The constructor is private, so instances come only from bind, which has already checked
    // every argument for null.
    this.rootView = rootView;
    this.recyclerHeaderView = recyclerHeaderView;
    this.refreshlayout = refreshlayout;
    this.topicRecyclerView = topicRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses a null parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps root as the layout's own root view
    // for bind. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.recyclerHeaderView;
      ElreRexHeaderViewV2 recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      // R.id.refreshlayout is an app-wide ID constant shared with other layouts. findChildViewById
      // searches only under this rootView, so those other layouts do not affect the lookup.
      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.topic_recyclerView;
      FengRecycleView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot declares; a layout with another root
      // type would throw ClassCastException here.
      return new FragmentTopicBinding((LinearLayout) rootView, recyclerHeaderView, refreshlayout,
          topicRecyclerView);
    }
    // id is the last value assigned before the break. If recyclerHeaderView is missing, for
    // instance, no later lookup runs and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
