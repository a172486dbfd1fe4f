/*
 * Gives typed access to the activity_mark_location layout: a search field, the row holding it and
 * a refresh layout. inflate creates the tree and passes its root to bind. bind looks the three
 * views up in field order and stops at the first missing one with an exception that names it. A
 * binding that exists therefore always carries all three views.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMarkLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edTopicSearch;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityMarkLocationBinding(@NonNull LinearLayout rootView, @NonNull EditText edTopicSearch,
      @NonNull LinearLayout lySearch, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.edTopicSearch = edTopicSearch;
    this.lySearch = lySearch;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens on the next lines. With
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_mark_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkLocationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's id.
    int id;
    missingId: {
      id = R.id.edTopicSearch;
      EditText edTopicSearch = ViewBindings.findChildViewById(rootView, id);
      if (edTopicSearch == null) {
        break missingId;
      }

      id = R.id.ly_search;
      LinearLayout lySearch = ViewBindings.findChildViewById(rootView, id);
      if (lySearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityMarkLocationBinding((LinearLayout) rootView, edTopicSearch, lySearch,
          refreshLayout);
    }
    // id still holds the failing lookup. For example, if edTopicSearch was found but ly_search was
    // not, the message names ly_search and refreshLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
