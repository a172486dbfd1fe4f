/*
 * Binds activity_guide_v3, which has no child views looked up by id; the only reference kept
 * besides the root is lyRoot, which is the root itself.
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

@SuppressWarnings("NullableProblems")
public final class ActivityGuideV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lyRoot;

  private ActivityGuideV3Binding(@NonNull RelativeLayout rootView,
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
  public static ActivityGuideV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideV3Binding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case, so it is checked
    // explicitly and reported by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lyRoot and rootView point to the same RelativeLayout; any other root type throws
    // ClassCastException here.
    RelativeLayout lyRoot = (RelativeLayout) rootView;

    return new ActivityGuideV3Binding((RelativeLayout) rootView, lyRoot);
  }
}
