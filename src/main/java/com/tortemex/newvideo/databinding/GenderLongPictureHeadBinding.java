/*
 * Wraps the gender_long_picture_head layout, whose root LinearLayout is the only view it exposes.
 * Both inflate overloads build the view tree and pass it to bind, which casts the root and uses it
 * for both fields, so genderHead and getRoot return the same object.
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

public final class GenderLongPictureHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView: the root carries this view, so bind takes the root itself instead
   * of searching its children.
   */
  @NonNull
  public final LinearLayout genderHead;

  private GenderLongPictureHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout genderHead) {
    this.rootView = rootView;
    this.genderHead = genderHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderLongPictureHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderLongPictureHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gender_long_picture_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderLongPictureHeadBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so a null argument is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout genderHead = (LinearLayout) rootView;

    return new GenderLongPictureHeadBinding((LinearLayout) rootView, genderHead);
  }
}
