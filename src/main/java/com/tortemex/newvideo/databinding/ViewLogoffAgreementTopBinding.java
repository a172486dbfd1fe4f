/*
 * Binds view_logoff_agreement_top, whose root is itself the only bound view. bind casts the root
 * to the FengTextView from com.tortemex.newvideo.widget and stores that same object as both
 * rootView and tvTopTitle, with no child lookup.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ViewLogoffAgreementTopBinding implements ViewBinding {
  @NonNull
  private final FengTextView rootView;

  @NonNull
  public final FengTextView tvTopTitle;

  private ViewLogoffAgreementTopBinding(@NonNull FengTextView rootView,
      @NonNull FengTextView tvTopTitle) {
    this.rootView = rootView;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public FengTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogoffAgreementTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogoffAgreementTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_logoff_agreement_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogoffAgreementTopBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding whose fields are both null, so a null root is
    // rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException at this cast.
    FengTextView tvTopTitle = (FengTextView) rootView;

    return new ViewLogoffAgreementTopBinding((FengTextView) rootView, tvTopTitle);
  }
}
