/*
 * Binds the fragment_new_article_list layout, a FrameLayout root holding a FengRecycleView, a
 * ClassicsFooter, an ElreRexHeaderViewV2 and a SmartRefreshLayout. Both inflate overloads lead
 * into bind, which resolves the four children in a fixed order and only then builds the holder
 * with final fields. Here the SmartRefreshLayout is a descendant of the root, not the root itself,
 * so it is looked up by ID like the other children.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public final class FragmentNewArticleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FengRecycleView articleRecyclerView;

  @NonNull
  public final ClassicsFooter recyclerFooterView;

  @NonNull
  public final ElreRexHeaderViewV2 recyclerHeaderView;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  /**
   * Only bind calls this constructor, so every field is non-null once an instance exists.
   */
  private FragmentNewArticleListBinding(@NonNull FrameLayout rootView,
      @NonNull FengRecycleView articleRecyclerView, @NonNull ClassicsFooter recyclerFooterView,
      @NonNull ElreRexHeaderViewV2 recyclerHeaderView,
      @NonNull SmartRefreshLayout refreshlayout) {
    this.rootView = rootView;
    this.articleRecyclerView = articleRecyclerView;
    this.recyclerFooterView = recyclerFooterView;
    this.recyclerHeaderView = recyclerHeaderView;
    this.refreshlayout = refreshlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the inflated root rather than parent,
    // while parent still shapes its layout parameters. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_new_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewArticleListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both the list and the footer are
      // missing, only article_recyclerView appears in the message.
      id = R.id.article_recyclerView;
      FengRecycleView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerFooterView;
      ClassicsFooter recyclerFooterView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFooterView == null) {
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

      // This throws a ClassCastException if the given root is not a FrameLayout.
      return new FragmentNewArticleListBinding((FrameLayout) rootView, articleRecyclerView,
          recyclerFooterView, recyclerHeaderView, refreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
