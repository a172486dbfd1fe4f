/*
 * Binds the activity_listview layout: a LinearLayout root holding a SmartRefreshLayout with an
 * ElreRexHeaderView header, a FengRecycleView list, and an edit bar with a select-all checkbox and
 * a delete text. The inflate overloads inflate the layout and pass it to bind. bind looks up six
 * children by id and fails on the first one that is absent. The root itself is exposed twice,
 * through getRoot and through the public root field, and both refer to the same object.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityListviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; always the same object as the root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectionDelete;

  @NonNull
  public final ConstraintLayout collectionEditLayout;

  @NonNull
  public final CheckBox mineCacheSelectall;

  @NonNull
  public final FengRecycleView recyclerView;

  @NonNull
  public final ElreRexHeaderView refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not looked up by id: bind fills it by casting the root, so it can never be reported as
   * missing.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityListviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectionDelete, @NonNull ConstraintLayout collectionEditLayout,
      @NonNull CheckBox mineCacheSelectall, @NonNull FengRecycleView recyclerView,
      @NonNull ElreRexHeaderView refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.collectionDelete = collectionDelete;
    this.collectionEditLayout = collectionEditLayout;
    this.mineCacheSelectall = mineCacheSelectall;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // id is updated before each lookup, so the break leaves it on the view that failed. For
    // example, if the delete text and edit layout exist but mine_cache_selectall does not, the
    // error names mine_cache_selectall.
    missingId: {
      id = R.id.collection_delete;
      TextView collectionDelete = ViewBindings.findChildViewById(rootView, id);
      if (collectionDelete == null) {
        break missingId;
      }

      id = R.id.collection_editLayout;
      ConstraintLayout collectionEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionEditLayout == null) {
        break missingId;
      }

      id = R.id.mine_cache_selectall;
      CheckBox mineCacheSelectall = ViewBindings.findChildViewById(rootView, id);
      if (mineCacheSelectall == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FengRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ElreRexHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // SmartRefreshLayout comes from the scwang smartrefresh library; the found view must be that
      // class or a subclass of it.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The same root reference is cast twice, here and in the constructor call, so the root and
      // rootView fields end up identical.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityListviewBinding((LinearLayout) rootView, collectionDelete,
          collectionEditLayout, mineCacheSelectall, recyclerView, refreshHeader, refreshLayout,
          root);
    }
    // Only reached after a break; the resource name identifies the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
