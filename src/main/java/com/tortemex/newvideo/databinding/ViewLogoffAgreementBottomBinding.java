package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

/**
 * Holds the views of view_logoff_agreement_bottom: a LinearLayout root with two FengTextView
 * buttons.
 */
public final class ViewLogoffAgreementBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FengTextView btNegative;

  @NonNull
  public final FengTextView btPositive;

  private ViewLogoffAgreementBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FengTextView btNegative, @NonNull FengTextView btPositive) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogoffAgreementBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogoffAgreementBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Passing it with attach false lets its
    // layout params apply before the manual addView.
    View root = inflater.inflate(R.layout.view_logoff_agreement_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogoffAgreementBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Both ids are read from com.elnonor.share.R. If either view is absent, id still holds it
      // and the exception names it.
      id = com.elnonor.share.R.id.bt_negative;
      FengTextView btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = com.elnonor.share.R.id.bt_positive;
      FengTextView btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewLogoffAgreementBottomBinding((LinearLayout) rootView, btNegative, btPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
