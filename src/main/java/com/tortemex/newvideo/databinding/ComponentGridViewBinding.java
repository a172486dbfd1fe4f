/*
 * Binds component_grid_view, a RelativeLayout root whose single required child is the RecyclerView
 * follow_content_9_image_rv. Inflation delegates to bind, which checks that one child and fails
 * fast if it is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ComponentGridViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView followContent9ImageRv;

  private ComponentGridViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView followContent9ImageRv) {
    this.rootView = rootView;
    this.followContent9ImageRv = followContent9ImageRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.component_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentGridViewBinding bind(@NonNull View rootView) {
    // findChildViewById searches beneath the root, and the result is cast to RecyclerView, so a
    // view of another type under this ID throws ClassCastException.
    RecyclerView followContent9ImageRv = ViewBindings.findChildViewById(rootView,
        R.id.follow_content_9_image_rv);
    if (followContent9ImageRv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.follow_content_9_image_rv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast assumes the layout's top element is a RelativeLayout.
    return new ComponentGridViewBinding((RelativeLayout) rootView, followContent9ImageRv);
  }
}
