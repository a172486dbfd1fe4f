/*
 * Binds a layout whose root is a GoogleAdLTtRIView, exposing no child views, so the binding holds
 * only that root. Both inflate overloads delegate to bind, which only checks for null and casts.
 */
package com.elnonor.ads.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonor.ads.google.R;
import com.elnonor.ads.google.view.GoogleAdLTtRIView;

public final class ViewholderGoogleAdLeftTextRightImgBinding implements ViewBinding {
  @NonNull
  private final GoogleAdLTtRIView rootView;

  private ViewholderGoogleAdLeftTextRightImgBinding(@NonNull GoogleAdLTtRIView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GoogleAdLTtRIView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderGoogleAdLeftTextRightImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderGoogleAdLeftTextRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.viewholder_google_ad_left_text_right_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderGoogleAdLeftTextRightImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; there are no children to look up.
    return new ViewholderGoogleAdLeftTextRightImgBinding((GoogleAdLTtRIView) rootView);
  }
}
