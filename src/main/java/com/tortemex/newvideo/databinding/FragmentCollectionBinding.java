/*
 * Binds the fragment_collection layout, a LinearLayout root, to five typed final fields: a delete
 * TextView, a RecyclerView, a ConstraintLayout, a select-all CheckBox and a SmartRefreshLayout.
 * Both inflate overloads build the view tree and defer to bind. bind resolves the five views in a
 * fixed order. It either returns a fully populated binding or throws, naming the first id it could
 * not find. The private constructor sets each field once, so a binding always refers to the one
 * view tree it was built from.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCollectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView collectionDelete;

  public final RecyclerView collectionRecyclerView;

  public final ConstraintLayout downloadingCollectionEditLayout;

  public final CheckBox mineCacheSelectall;

  public final SmartRefreshLayout refreshlayout;

  private FragmentCollectionBinding(LinearLayout rootView, TextView collectionDelete,
      RecyclerView collectionRecyclerView, ConstraintLayout downloadingCollectionEditLayout,
      CheckBox mineCacheSelectall, SmartRefreshLayout refreshlayout) {
    this.rootView = rootView;
    this.collectionDelete = collectionDelete;
    this.collectionRecyclerView = collectionRecyclerView;
    this.downloadingCollectionEditLayout = downloadingCollectionEditLayout;
    this.mineCacheSelectall = mineCacheSelectall;
    this.refreshlayout = refreshlayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCollectionBinding inflate(LayoutInflater inflater) {
    // With no parent there are no layout params to inherit and nothing to attach to, so
    // attachToParent is fixed to false.
    return inflate(inflater, null, false);
  }

  public static FragmentCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind searches from.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCollectionBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that failed. For example, if collection_recyclerView is absent, id holds that id and the
    // three later lookups never run.
    missingId: {
      id = R.id.collection_delete;
      TextView collectionDelete = ViewBindings.findChildViewById(rootView, id);
      if (collectionDelete == null) {
        break missingId;
      }

      id = R.id.collection_recyclerView;
      RecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.downloading_collection_editLayout;
      ConstraintLayout downloadingCollectionEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingCollectionEditLayout == null) {
        break missingId;
      }

      id = R.id.mine_cache_selectall;
      CheckBox mineCacheSelectall = ViewBindings.findChildViewById(rootView, id);
      if (mineCacheSelectall == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      return new FragmentCollectionBinding((LinearLayout) rootView, collectionDelete,
          collectionRecyclerView, downloadingCollectionEditLayout, mineCacheSelectall, refreshlayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
