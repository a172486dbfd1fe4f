/*
 * Binds the pop_seekbar_float_time layout, whose root is itself a FengTextView, so tvTime and
 * getRoot hand back the same view. Both inflate overloads end in bind, which casts the root
 * instead of searching for a child.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

public final class PopSeekbarFloatTimeBinding implements ViewBinding {
  @NonNull
  private final FengTextView rootView;

  @NonNull
  public final FengTextView tvTime;

  private PopSeekbarFloatTimeBinding(@NonNull FengTextView rootView, @NonNull FengTextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FengTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSeekbarFloatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSeekbarFloatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.pop_seekbar_float_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSeekbarFloatTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here, so a root of another type throws ClassCastException rather
    // than a missing-view error.
    FengTextView tvTime = (FengTextView) rootView;

    return new PopSeekbarFloatTimeBinding((FengTextView) rootView, tvTime);
  }
}
