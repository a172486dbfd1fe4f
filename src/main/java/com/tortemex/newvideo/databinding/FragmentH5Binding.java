/*
 * Binds the fragment_h5 layout to typed fields. Either inflate overload builds the layout and
 * hands its root to bind, which looks up the progress bar, web view, header view and refresh
 * layout by id. If one of them is not found, bind throws and names the resource of the first one
 * it could not find. The root must be a ConstraintLayout. It is exposed both through getRoot and
 * through the main field, so both refer to the same view object.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.h5.widget.ScrollConflictWebView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar h5Progress;

  @NonNull
  public final ScrollConflictWebView h5Webview;

  /**
   * Not looked up by id: bind fills this with the root view cast to ConstraintLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ElreRexHeaderViewV2 recyclerHeaderView;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  private FragmentH5Binding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar h5Progress,
      @NonNull ScrollConflictWebView h5Webview, @NonNull ConstraintLayout main,
      @NonNull ElreRexHeaderViewV2 recyclerHeaderView,
      @NonNull SmartRefreshLayout refreshlayout) {
    this.rootView = rootView;
    this.h5Progress = h5Progress;
    this.h5Webview = h5Webview;
    this.main = main;
    this.recyclerHeaderView = recyclerHeaderView;
    this.refreshlayout = refreshlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so the parent only supplies layout params; the explicit
    // addView below does the attaching, so a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentH5Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the failing id; if h5_webview is absent, id equals R.id.h5_webview when the block
    // exits and the message names that resource.
    missingId: {
      id = R.id.h5_progress;
      ProgressBar h5Progress = ViewBindings.findChildViewById(rootView, id);
      if (h5Progress == null) {
        break missingId;
      }

      id = R.id.h5_webview;
      ScrollConflictWebView h5Webview = ViewBindings.findChildViewById(rootView, id);
      if (h5Webview == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here rather than the missing-view
      // error.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      return new FragmentH5Binding((ConstraintLayout) rootView, h5Progress, h5Webview, main,
          recyclerHeaderView, refreshlayout);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
