/*
 * Binds the activity_register layout to typed fields for its sixteen child views plus the
 * LinearLayout root. inflate builds the tree and always ends in bind. bind checks each id in field
 * order and casts every found view to its field type. Only then does it call the private
 * constructor, so every field of a returned binding is non-null. A missing id stops the lookup at
 * that view and raises a NullPointerException naming it. A view of the wrong class fails its
 * assignment with ClassCastException.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRegisterEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView registerAccountClear;

  @NonNull
  public final LinearLayout registerAccountInfoContainer;

  @NonNull
  public final TextView registerAgreement;

  @NonNull
  public final EditText registerEtAccount;

  @NonNull
  public final EditText registerEtPwd;

  @NonNull
  public final ImageView registerMessageCodeClear;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEmailAgreement;

  @NonNull
  public final TextView tvNewUser;

  @NonNull
  public final TextView tvRegetAccredit;

  @NonNull
  public final TextView tvRegister;

  /**
   * Typed as plain View, so any view class under this id passes its assignment in bind without a
   * cast failure.
   */
  @NonNull
  public final View viewDivide;

  /**
   * Private, so bind is the only way in and the fields are set once, from views already checked
   * for null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbRegisterEmail, @NonNull ImageView ivBack,
      @NonNull ImageView registerAccountClear,
      @NonNull LinearLayout registerAccountInfoContainer, @NonNull TextView registerAgreement,
      @NonNull EditText registerEtAccount, @NonNull EditText registerEtPwd,
      @NonNull ImageView registerMessageCodeClear, @NonNull RelativeLayout rlAgreement,
      @NonNull TextView titleRightText, @NonNull TextView tvCountryCode,
      @NonNull TextView tvEmailAgreement, @NonNull TextView tvNewUser,
      @NonNull TextView tvRegetAccredit, @NonNull TextView tvRegister, @NonNull View viewDivide) {
    // Stores the references as given, so the binding keeps every view reachable for as long as the
    // binding itself is held.
    this.rootView = rootView;
    this.cbRegisterEmail = cbRegisterEmail;
    this.ivBack = ivBack;
    this.registerAccountClear = registerAccountClear;
    this.registerAccountInfoContainer = registerAccountInfoContainer;
    this.registerAgreement = registerAgreement;
    this.registerEtAccount = registerEtAccount;
    this.registerEtPwd = registerEtPwd;
    this.registerMessageCodeClear = registerMessageCodeClear;
    this.rlAgreement = rlAgreement;
    this.titleRightText = titleRightText;
    this.tvCountryCode = tvCountryCode;
    this.tvEmailAgreement = tvEmailAgreement;
    this.tvNewUser = tvNewUser;
    this.tvRegetAccredit = tvRegetAccredit;
    this.tvRegister = tvRegister;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind, ready to pass to setContentView or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of parent, which bind
    // needs. parent only supplies layout params here, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Worked case: cb_register_email is found but iv_back is not. id still holds iv_back's value
      // when the break runs, so the message names iv_back and no later view is looked up.
      id = R.id.cb_register_email;
      CheckBox cbRegisterEmail = rootView.findViewById(R.id.cb_register_email);
      if (cbRegisterEmail == null) {
        break missingId;
      }

      // The ids mix com.tortemex.newvideo.R and com.elnonor.video.R; each id assignment must use
      // the same R class as its lookup, or the error names the wrong view.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.elnonor.video.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.register_account_clear;
      ImageView registerAccountClear = rootView.findViewById(R.id.register_account_clear);
      if (registerAccountClear == null) {
        break missingId;
      }

      id = R.id.register_account_info_container;
      LinearLayout registerAccountInfoContainer = rootView.findViewById(R.id.register_account_info_container);
      if (registerAccountInfoContainer == null) {
        break missingId;
      }

      id = R.id.register_agreement;
      TextView registerAgreement = rootView.findViewById(R.id.register_agreement);
      if (registerAgreement == null) {
        break missingId;
      }

      id = R.id.register_et_account;
      EditText registerEtAccount = rootView.findViewById(R.id.register_et_account);
      if (registerEtAccount == null) {
        break missingId;
      }

      id = R.id.register_et_pwd;
      EditText registerEtPwd = rootView.findViewById(R.id.register_et_pwd);
      if (registerEtPwd == null) {
        break missingId;
      }

      id = R.id.register_message_code_clear;
      ImageView registerMessageCodeClear = rootView.findViewById(R.id.register_message_code_clear);
      if (registerMessageCodeClear == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = rootView.findViewById(R.id.rl_agreement);
      if (rlAgreement == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.title_right_text;
      TextView titleRightText = rootView.findViewById(com.elnonor.video.R.id.title_right_text);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = rootView.findViewById(R.id.tv_country_code);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_email_agreement;
      TextView tvEmailAgreement = rootView.findViewById(R.id.tv_email_agreement);
      if (tvEmailAgreement == null) {
        break missingId;
      }

      id = R.id.tv_new_user;
      TextView tvNewUser = rootView.findViewById(R.id.tv_new_user);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tv_reget_accredit;
      TextView tvRegetAccredit = rootView.findViewById(R.id.tv_reget_accredit);
      if (tvRegetAccredit == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(R.id.tv_register);
      if (tvRegister == null) {
        break missingId;
      }

      // viewDivide is the last check; reaching the return below means all sixteen views were
      // found.
      id = com.elnonor.video.R.id.view_divide;
      View viewDivide = rootView.findViewById(com.elnonor.video.R.id.view_divide);
      if (viewDivide == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown even after all sixteen lookups succeeded.
      return new ActivityRegisterBinding((LinearLayout) rootView, cbRegisterEmail, ivBack,
          registerAccountClear, registerAccountInfoContainer, registerAgreement, registerEtAccount,
          registerEtPwd, registerMessageCodeClear, rlAgreement, titleRightText, tvCountryCode,
          tvEmailAgreement, tvNewUser, tvRegetAccredit, tvRegister, viewDivide);
    }
    // getResourceName turns the id of the view that broke out into its full package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
