/*
 * Wraps the root of the fragment_normal_program layout, a NestedScrollView, and exposes no child
 * views, so the binding carries only that root. inflate inflates the layout and calls bind, which
 * checks the root and casts it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

import java.util.Objects;

public final class FragmentNormalProgramBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentNormalProgramBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNormalProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNormalProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_normal_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNormalProgramBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, this null check is the only check bind makes; a null argument
    // throws NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a NestedScrollView throws ClassCastException here.
    return new FragmentNormalProgramBinding((NestedScrollView) rootView);
  }
}
