/*
 * Wraps the item_wonderful_ad_ab_image layout and exposes only its root LinearLayout. bind looks
 * up no children, so it never throws the missing-id error; it rejects a null root and casts the
 * rest.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemWonderfulAdAbImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyAdRoot;

  private ItemWonderfulAdAbImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyAdRoot) {
    this.rootView = rootView;
    this.lyAdRoot = lyAdRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWonderfulAdAbImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWonderfulAdAbImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wonderful_ad_ab_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWonderfulAdAbImageBinding bind(@NonNull View rootView) {
    // Without this check a null root would get through both casts, since casting null succeeds,
    // and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lyAdRoot is the root object itself, so getRoot() and lyAdRoot refer to the same view. A root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout lyRoot = (LinearLayout) rootView;

    return new ItemWonderfulAdAbImageBinding((LinearLayout) rootView, lyRoot);
  }
}
