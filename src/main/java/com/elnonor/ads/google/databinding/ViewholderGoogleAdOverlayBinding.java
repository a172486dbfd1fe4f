/*
 * Wraps a layout whose root is a GoogleAdOverlayView, exposing only that root and no children. The
 * inflate overloads inflate the layout unattached and hand off to bind, which rejects null and
 * then casts.
 */
package com.elnonor.ads.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonor.ads.google.R;
import com.elnonor.ads.google.view.GoogleAdOverlayView;

public final class ViewholderGoogleAdOverlayBinding implements ViewBinding {
  @NonNull
  private final GoogleAdOverlayView rootView;

  private ViewholderGoogleAdOverlayBinding(@NonNull GoogleAdOverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GoogleAdOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderGoogleAdOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderGoogleAdOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_google_ad_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderGoogleAdOverlayBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException labelled rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type.
    return new ViewholderGoogleAdOverlayBinding((GoogleAdOverlayView) rootView);
  }
}
