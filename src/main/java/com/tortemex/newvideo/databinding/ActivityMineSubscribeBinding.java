/*
 * Wraps the subscription screen's inflated layout and holds direct references to its back icon,
 * header frame, title text, refresh container and list, so callers need no per-view lookups. Both
 * inflate overloads create the view tree from the layout resource and pass it to bind, which looks
 * up every child by ID and builds the instance only when all five are present. Otherwise bind
 * throws, so a returned binding never holds a null view.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMineSubscribeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headBack;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final RecyclerView mineSubscribeRecyclerView;

  @NonNull
  public final SmartRefreshLayout mineSubscribeSmartRefreshLayout;

  private ActivityMineSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headBack, @NonNull FrameLayout headLayout, @NonNull TextView headTitle,
      @NonNull RecyclerView mineSubscribeRecyclerView,
      @NonNull SmartRefreshLayout mineSubscribeSmartRefreshLayout) {
    this.rootView = rootView;
    this.headBack = headBack;
    this.headLayout = headLayout;
    this.headTitle = headTitle;
    this.mineSubscribeRecyclerView = mineSubscribeRecyclerView;
    this.mineSubscribeSmartRefreshLayout = mineSubscribeSmartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityMineSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below. A null parent
    // with attachToParent true fails at addView, so a parent is required whenever attaching is
    // requested.
    View root = inflater.inflate(R.layout.activity_mine_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSubscribeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that failed. If
    // head_layout is missing, id equals R.id.head_layout and later views are never searched.
    missingId: {
      id = R.id.head_back;
      ImageView headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.head_layout;
      FrameLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.mine_subscribe_recyclerView;
      RecyclerView mineSubscribeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineSubscribeRecyclerView == null) {
        break missingId;
      }

      id = R.id.mine_subscribe_smartRefreshLayout;
      SmartRefreshLayout mineSubscribeSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineSubscribeSmartRefreshLayout == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityMineSubscribeBinding((ConstraintLayout) rootView, headBack, headLayout,
          headTitle, mineSubscribeRecyclerView, mineSubscribeSmartRefreshLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout ID
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
