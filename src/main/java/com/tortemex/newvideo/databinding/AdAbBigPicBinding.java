/*
 * Wraps the ad_ab_big_pic layout in a binding that exposes only its root LinearLayout, with no
 * child views looked up. inflate builds the view tree and passes it to bind, which rejects a null
 * view and casts the root.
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

import java.util.Objects;

public final class AdAbBigPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdAbBigPicBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAbBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAbBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_ab_big_pic, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws. A non-null parent
      // with false only supplies the root's layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAbBigPicBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a message naming the parameter, before the cast is
    // attempted.
    Objects.requireNonNull(rootView, "rootView");

    // There are no required children, so any LinearLayout root binds. A root of another class
    // throws ClassCastException at this cast.
    return new AdAbBigPicBinding((LinearLayout) rootView);
  }
}
