/*
 * Binds the fragment_abnormal layout, whose root is a ConstraintLayout and whose only bound view
 * is that same root. Both inflate overloads inflate the layout, optionally add it to a parent, and
 * call bind. bind checks the view for null and casts it, without searching for children.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class FragmentAbnormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  private FragmentAbnormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation means the returned view is the ConstraintLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_abnormal, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbnormalBinding bind(@NonNull View rootView) {
    // The only failure besides the cast below: a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view whose class is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

    return new FragmentAbnormalBinding((ConstraintLayout) rootView, constraintlayout);
  }
}
