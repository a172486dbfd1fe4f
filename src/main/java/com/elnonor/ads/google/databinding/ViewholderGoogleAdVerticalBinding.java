/*
 * Wraps a layout rooted at a GoogleAdVerticalView, with that root as its only view reference.
 * Inflation happens unattached and then goes through bind, the single place that validates and
 * casts the root.
 */
package com.elnonor.ads.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonor.ads.google.R;
import com.elnonor.ads.google.view.GoogleAdVerticalView;

public final class ViewholderGoogleAdVerticalBinding implements ViewBinding {
  @NonNull
  private final GoogleAdVerticalView rootView;

  private ViewholderGoogleAdVerticalBinding(@NonNull GoogleAdVerticalView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GoogleAdVerticalView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderGoogleAdVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderGoogleAdVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_google_ad_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderGoogleAdVerticalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed; a root that is not a GoogleAdVerticalView throws
    // ClassCastException here.
    return new ViewholderGoogleAdVerticalBinding((GoogleAdVerticalView) rootView);
  }
}
