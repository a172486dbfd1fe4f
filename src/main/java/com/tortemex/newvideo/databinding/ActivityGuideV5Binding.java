/*
 * Holds typed references to the views of the guide layout. The layout's root is itself lyRoot, so
 * both fields point at the same RelativeLayout. inflate builds the view tree, adds it to the
 * parent only when asked, and then hands the root to bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ActivityGuideV5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lyRoot;

  private ActivityGuideV5Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lyRoot) {
    this.rootView = rootView;
    this.lyRoot = lyRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps bind working only on
    // the root view.
    View root = inflater.inflate(R.layout.activity_guide_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideV5Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is lyRoot itself, so it is cast directly rather than found by id. A root that
    // is not a RelativeLayout throws ClassCastException.
    RelativeLayout lyRoot = (RelativeLayout) rootView;

    return new ActivityGuideV5Binding((RelativeLayout) rootView, lyRoot);
  }
}
