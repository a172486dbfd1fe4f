/*
 * Binds the activity_set_pwd layout. inflate builds the tree and passes its root to bind, which
 * looks up six child views in field order and builds the binding only when all are present. The
 * first absent id ends the lookup and is reported by resource name in a NullPointerException. The
 * root must be a LinearLayout for the final cast.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginPwdView;

  @NonNull
  public final EditText phonePwd;

  @NonNull
  public final ImageView phonePwdClear;

  @NonNull
  public final RelativeLayout rlInputContent;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSetPwd;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private ActivitySetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginPwdView, @NonNull EditText phonePwd,
      @NonNull ImageView phonePwdClear, @NonNull RelativeLayout rlInputContent,
      @NonNull TextView tvFinish, @NonNull TextView tvSetPwd) {
    this.rootView = rootView;
    this.loginPwdView = loginPwdView;
    this.phonePwd = phonePwd;
    this.phonePwdClear = phonePwdClear;
    this.rlInputContent = rlInputContent;
    this.tvFinish = tvFinish;
    this.tvSetPwd = tvSetPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent. attachToParent true then adds
    // it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Example: login_pwd_view and phone_pwd are found but phone_pwd_clear is not. id holds
      // phone_pwd_clear's value at the break, so only that name reaches the message.
      id = R.id.login_pwd_view;
      ImageView loginPwdView = rootView.findViewById(R.id.login_pwd_view);
      if (loginPwdView == null) {
        break missingId;
      }

      id = R.id.phone_pwd;
      EditText phonePwd = rootView.findViewById(R.id.phone_pwd);
      if (phonePwd == null) {
        break missingId;
      }

      id = R.id.phone_pwd_clear;
      ImageView phonePwdClear = rootView.findViewById(R.id.phone_pwd_clear);
      if (phonePwdClear == null) {
        break missingId;
      }

      id = R.id.rl_input_content;
      RelativeLayout rlInputContent = rootView.findViewById(R.id.rl_input_content);
      if (rlInputContent == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(R.id.tv_finish);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = rootView.findViewById(R.id.tv_set_pwd);
      if (tvSetPwd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new ActivitySetPwdBinding((LinearLayout) rootView, loginPwdView, phonePwd,
          phonePwdClear, rlInputContent, tvFinish, tvSetPwd);
    }
    // Runs only after a break; getResourceName expands the int id to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
