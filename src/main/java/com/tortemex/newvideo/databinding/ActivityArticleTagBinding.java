/*
 * Holds references to the views of layout activity_article_tag: a SmartRefreshLayout and a
 * RecyclerView inside a LinearLayout root. Both inflate methods end in bind, which finds the two
 * views by id and throws when either is missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityArticleTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final RecyclerView rvArticleTag;

  private ActivityArticleTagBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshlayout, @NonNull RecyclerView rvArticleTag) {
    this.rootView = rootView;
    this.refreshlayout = refreshlayout;
    this.rvArticleTag = rvArticleTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here. The view is added to it below only if
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_article_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleTagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order, so if both views are missing, the error names
      // refreshlayout, not rv_article_tag.
      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = rootView.findViewById(id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.rv_article_tag;
      RecyclerView rvArticleTag = rootView.findViewById(id);
      if (rvArticleTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityArticleTagBinding((LinearLayout) rootView, refreshlayout, rvArticleTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
