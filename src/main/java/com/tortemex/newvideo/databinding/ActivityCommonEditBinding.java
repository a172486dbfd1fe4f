/*
 * Binds the common edit layout, a ConstraintLayout holding an input field, two hint texts and two
 * CircleView markers, to typed fields. inflate builds the tree from activity_common_edit without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind looks up
 * the five children in order and either returns a complete binding or throws with the first
 * missing id's name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CircleView;

public final class ActivityCommonEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView contentCircle;

  @NonNull
  public final CircleView countCircle;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvContentHint;

  @NonNull
  public final TextView tvCountHint;

  /**
   * Private; its only caller is bind, after all five views were found, so every field is non-null.
   */
  private ActivityCommonEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleView contentCircle, @NonNull CircleView countCircle,
      @NonNull EditText etInput, @NonNull TextView tvContentHint, @NonNull TextView tvCountHint) {
    this.rootView = rootView;
    this.contentCircle = contentCircle;
    this.countCircle = countCircle;
    this.etInput = etInput;
    this.tvContentHint = tvContentHint;
    this.tvCountHint = tvCountHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent while returning the
    // root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentCircle;
      CircleView contentCircle = ViewBindings.findChildViewById(rootView, id);
      if (contentCircle == null) {
        break missingId;
      }

      id = R.id.countCircle;
      CircleView countCircle = ViewBindings.findChildViewById(rootView, id);
      if (countCircle == null) {
        break missingId;
      }

      // etInput is typed EditText, so a layout using another view class under this id fails here
      // with ClassCastException rather than with the missing-view error.
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvContentHint;
      TextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = R.id.tvCountHint;
      TextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHint == null) {
        break missingId;
      }

      return new ActivityCommonEditBinding((ConstraintLayout) rootView, contentCircle, countCircle,
          etInput, tvContentHint, tvCountHint);
    }
    // Reached only when a lookup above returned null; getResourceName converts the stored id to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
