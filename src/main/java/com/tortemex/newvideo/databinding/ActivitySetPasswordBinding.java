/*
 * Gives typed access to the views of the set-password layout: a back image, a confirm button, a
 * title, and two EditText fields, each paired with two image views and a plain view. inflate
 * builds the layout and passes its root to bind. bind looks up the eleven children by id in a
 * fixed order and either returns a binding holding all of them or throws naming the first one
 * absent. The root is cast to LinearLayout, so the layout must have one at its top.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final EditText etPwAgain;

  @NonNull
  public final ImageView ivPwClear;

  @NonNull
  public final ImageView ivPwClearAgain;

  @NonNull
  public final ImageView ivPwLook;

  @NonNull
  public final ImageView ivPwLookAgain;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewPwCut;

  @NonNull
  public final View viewPwCutAgain;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btConfirm, @NonNull EditText etPw, @NonNull EditText etPwAgain,
      @NonNull ImageView ivPwClear, @NonNull ImageView ivPwClearAgain, @NonNull ImageView ivPwLook,
      @NonNull ImageView ivPwLookAgain, @NonNull TextView title, @NonNull View viewPwCut,
      @NonNull View viewPwCutAgain) {
    this.rootView = rootView;
    this.back = back;
    this.btConfirm = btConfirm;
    this.etPw = etPw;
    this.etPwAgain = etPwAgain;
    this.ivPwClear = ivPwClear;
    this.ivPwClearAgain = ivPwClearAgain;
    this.ivPwLook = ivPwLook;
    this.ivPwLookAgain = ivPwLookAgain;
    this.title = title;
    this.viewPwCut = viewPwCut;
    this.viewPwCutAgain = viewPwCutAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView below does it instead,
    // so root is always the inflated layout rather than the parent. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id is
    // reassigned before each search so it names the missing view. For example, if et_pw_again is
    // absent, back, bt_confirm and et_pw are found first and the message names et_pw_again; later
    // ids are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_pw;
      EditText etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      id = R.id.et_pw_again;
      EditText etPwAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwAgain == null) {
        break missingId;
      }

      id = R.id.iv_pw_clear;
      ImageView ivPwClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwClear == null) {
        break missingId;
      }

      id = R.id.iv_pw_clear_again;
      ImageView ivPwClearAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPwClearAgain == null) {
        break missingId;
      }

      id = R.id.iv_pw_look;
      ImageView ivPwLook = ViewBindings.findChildViewById(rootView, id);
      if (ivPwLook == null) {
        break missingId;
      }

      id = R.id.iv_pw_look_again;
      ImageView ivPwLookAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPwLookAgain == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying this id is accepted.
      id = R.id.view_pw_cut;
      View viewPwCut = ViewBindings.findChildViewById(rootView, id);
      if (viewPwCut == null) {
        break missingId;
      }

      id = R.id.view_pw_cut_again;
      View viewPwCutAgain = ViewBindings.findChildViewById(rootView, id);
      if (viewPwCutAgain == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share a
      // type, so a swap would compile but bind the wrong view.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, back, btConfirm, etPw,
          etPwAgain, ivPwClear, ivPwClearAgain, ivPwLook, ivPwLookAgain, title, viewPwCut,
          viewPwCutAgain);
    }
    // getResourceName gives the full resource name, so the message shows the id's name rather than
    // its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
