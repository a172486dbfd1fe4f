/*
 * Holds typed references to the thirteen child views of the activity_forget_pwd layout plus its
 * LinearLayout root. Callers get an instance from inflate, which inflates the layout and hands the
 * tree to bind, or they call bind directly on a tree that is already inflated. bind looks up each
 * child by id in a fixed order. It either builds the binding or throws, naming the first id it
 * could not find. Every field is final and set once in the private constructor, so the references
 * stay tied to the tree that was bound.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

@SuppressWarnings("NullableProblems")
public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the passed view to LinearLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bindPhoneAccountClear;

  @NonNull
  public final LinearLayout bindPhoneContainer;

  @NonNull
  public final EditText bindPhoneEtAccount;

  @NonNull
  public final EditText bindPhoneEtPwd;

  @NonNull
  public final ImageView bindPhoneMessageCodeClear;

  @NonNull
  public final CheckBox cbBindPhoneEmail;

  @NonNull
  public final TextView registerAgreement;

  @NonNull
  public final TextView tvBindPhoneFinish;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEmailAgreement;

  @NonNull
  public final TextView tvNewUser;

  @NonNull
  public final TextView tvRegetAccredit;

  @NonNull
  public final View viewDivide;

  /**
   * Private so that instances come only from bind, which has already checked that every reference
   * is non-null.
   */
  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bindPhoneAccountClear, @NonNull LinearLayout bindPhoneContainer,
      @NonNull EditText bindPhoneEtAccount, @NonNull EditText bindPhoneEtPwd,
      @NonNull ImageView bindPhoneMessageCodeClear, @NonNull CheckBox cbBindPhoneEmail,
      @NonNull TextView registerAgreement, @NonNull TextView tvBindPhoneFinish,
      @NonNull TextView tvCountryCode, @NonNull TextView tvEmailAgreement,
      @NonNull TextView tvNewUser, @NonNull TextView tvRegetAccredit, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.bindPhoneAccountClear = bindPhoneAccountClear;
    this.bindPhoneContainer = bindPhoneContainer;
    this.bindPhoneEtAccount = bindPhoneEtAccount;
    this.bindPhoneEtPwd = bindPhoneEtPwd;
    this.bindPhoneMessageCodeClear = bindPhoneMessageCodeClear;
    this.cbBindPhoneEmail = cbBindPhoneEmail;
    this.registerAgreement = registerAgreement;
    this.tvBindPhoneFinish = tvBindPhoneFinish;
    this.tvCountryCode = tvCountryCode;
    this.tvEmailAgreement = tvEmailAgreement;
    this.tvNewUser = tvNewUser;
    this.tvRegetAccredit = tvRegetAccredit;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the attach step to the lines below.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null; for example, if tv_country_code is
   * absent, the eight lookups before it succeed, id is left at R.id.tv_country_code, the remaining
   * lookups are skipped, and the exception message ends with that id's resource name.
   */
  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bind_phone_account_clear;
      ImageView bindPhoneAccountClear = rootView.findViewById(id);
      if (bindPhoneAccountClear == null) {
        break missingId;
      }

      id = R.id.bind_phone_container;
      LinearLayout bindPhoneContainer = rootView.findViewById(id);
      if (bindPhoneContainer == null) {
        break missingId;
      }

      id = R.id.bind_phone_et_account;
      EditText bindPhoneEtAccount = rootView.findViewById(id);
      if (bindPhoneEtAccount == null) {
        break missingId;
      }

      id = R.id.bind_phone_et_pwd;
      EditText bindPhoneEtPwd = rootView.findViewById(id);
      if (bindPhoneEtPwd == null) {
        break missingId;
      }

      id = R.id.bind_phone_message_code_clear;
      ImageView bindPhoneMessageCodeClear = rootView.findViewById(id);
      if (bindPhoneMessageCodeClear == null) {
        break missingId;
      }

      id = R.id.cb_bind_phone_email;
      CheckBox cbBindPhoneEmail = rootView.findViewById(id);
      if (cbBindPhoneEmail == null) {
        break missingId;
      }

      id = R.id.register_agreement;
      TextView registerAgreement = rootView.findViewById(id);
      if (registerAgreement == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_finish;
      TextView tvBindPhoneFinish = rootView.findViewById(id);
      if (tvBindPhoneFinish == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_email_agreement;
      TextView tvEmailAgreement = rootView.findViewById(id);
      if (tvEmailAgreement == null) {
        break missingId;
      }

      id = R.id.tv_new_user;
      TextView tvNewUser = rootView.findViewById(id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tv_reget_accredit;
      TextView tvRegetAccredit = rootView.findViewById(id);
      if (tvRegetAccredit == null) {
        break missingId;
      }

      // This id is resolved through com.elnonor.video.R instead of the package's own R, so the
      // view must carry an id from that resource set.
      id = com.elnonor.video.R.id.view_divide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast to LinearLayout throws
      // ClassCastException if the given root is another type.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, bindPhoneAccountClear,
          bindPhoneContainer, bindPhoneEtAccount, bindPhoneEtPwd, bindPhoneMessageCodeClear,
          cbBindPhoneEmail, registerAgreement, tvBindPhoneFinish, tvCountryCode, tvEmailAgreement,
          tvNewUser, tvRegetAccredit, viewDivide);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
