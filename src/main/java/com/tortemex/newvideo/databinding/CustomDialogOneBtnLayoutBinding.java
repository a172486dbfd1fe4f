/*
 * Wraps the LinearLayout root of R.layout.custom_dialog_one_btn_layout and its single left_btn
 * Button. Both inflate overloads end in bind. bind returns a binding only when left_btn is found
 * beneath the root, and otherwise throws a NullPointerException carrying that id's resource name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class CustomDialogOneBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leftBtn;

  private CustomDialogOneBtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button leftBtn) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogOneBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogOneBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. addView below
    // attaches the root and throws NullPointerException if asked to with a null parent.
    View root = inflater.inflate(R.layout.custom_dialog_one_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogOneBtnLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // With only one lookup, the one way out of this block other than returning is a missing
    // left_btn, so the message below always names left_btn.
    missingId: {
      id = R.id.left_btn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      return new CustomDialogOneBtnLayoutBinding((LinearLayout) rootView, leftBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
