/*
 * Wraps the common_toast layout, a LinearLayout root holding one TextView. Both inflate overloads
 * end in bind, the only place that resolves the child view and fails when it is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class CommonToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyToast;

  @NonNull
  public final TextView toastText;

  private CommonToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyToast,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.lyToast = lyToast;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. Attaching happens
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToastBinding bind(@NonNull View rootView) {
    // The root is the toast container itself, so lyToast and getRoot() return the same object. A
    // root that is not a LinearLayout throws ClassCastException here.
    LinearLayout lyToast = (LinearLayout) rootView;

    TextView toastText = ViewBindings.findChildViewById(rootView, R.id.toast_text);
    // A layout without toast_text fails at once with a NullPointerException naming the full
    // resource ID, not later on a null field.
    if (toastText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toast_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CommonToastBinding((LinearLayout) rootView, lyToast, toastText);
  }
}
