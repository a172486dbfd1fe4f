/*
 * Typed binding for the praise layout: a ConstraintLayout root holding a SmartRefreshLayout and a
 * PhoenixRecycleView. Both inflate overloads inflate without attaching, add the root to the parent
 * if asked, and pass it to bind. bind resolves the two ids in order and throws, naming the first
 * one absent. Its fields and ids match ActivityPriseAndCollectionBinding, but it inflates a
 * different layout resource.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PhoenixRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPraiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the id's all-lowercase spelling, refreshlayout, unlike refreshLayout in the
   * message-center binding.
   */
  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final PhoenixRecycleView rvPriseAndCollection;

  /**
   * Private, and bind is its only caller, after both lookups succeed.
   */
  private ActivityPraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshlayout,
      @NonNull PhoenixRecycleView rvPriseAndCollection) {
    this.rootView = rootView;
    this.refreshlayout = refreshlayout;
    this.rvPriseAndCollection = rvPriseAndCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root. False keeps the
    // returned view as that root, so bind receives it.
    View root = inflater.inflate(R.layout.activity_praise, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id currently being looked up, so the message after the block names the
    // one that came back null.
    missingId: {
      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      // Never reached when refreshlayout is absent, since the break leaves the block first.
      id = R.id.rv_prise_and_collection;
      PhoenixRecycleView rvPriseAndCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvPriseAndCollection == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityPraiseBinding((ConstraintLayout) rootView, refreshlayout,
          rvPriseAndCollection);
    }
    // Example: a layout without rv_prise_and_collection yields "Missing required view with ID: "
    // followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
