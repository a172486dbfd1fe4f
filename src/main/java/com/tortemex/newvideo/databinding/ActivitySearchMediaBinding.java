/*
 * Binds the tree inflated from R.layout.activity_search_media, whose root is a ConstraintLayout,
 * and exposes five views found under it. One is a SmartRefreshLayout from the scwang refresh
 * library; the others are a RecyclerView, an EditText, a TextView and an ImageView. Both inflate
 * overloads lead to bind, which looks up each id in turn. bind either builds the binding through
 * the private constructor or throws NullPointerException naming the first id that resolved to
 * nothing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivitySearchMediaBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a ConstraintLayout, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchKeyword;

  @NonNull
  public final RecyclerView searchResult;

  private ActivitySearchMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshlayout, @NonNull TextView searchCancel,
      @NonNull ImageView searchClear, @NonNull EditText searchKeyword,
      @NonNull RecyclerView searchResult) {
    this.rootView = rootView;
    this.refreshlayout = refreshlayout;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.searchKeyword = searchKeyword;
    this.searchResult = searchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. When attachToParent is true, addView attaches the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMediaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    // Sets id before each of the five lookups, so a break leaves id on the missing view. For
    // example, if search_clear is absent, the message names it and search_keyword and
    // search_result are not looked up.
    missingId: {
      id = R.id.refreshlayout;
      // The generic lookup casts to SmartRefreshLayout, so a view of another class under this id
      // throws ClassCastException.
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_keyword;
      EditText searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivitySearchMediaBinding((ConstraintLayout) rootView, refreshlayout, searchCancel,
          searchClear, searchKeyword, searchResult);
    }
    // getResourceName gives the full package:type/entry name of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
