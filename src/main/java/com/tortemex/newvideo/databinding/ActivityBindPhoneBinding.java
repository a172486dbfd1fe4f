/*
 * Holds references to the thirteen views of layout activity_bind_phone under a LinearLayout root.
 * They include two EditText fields, two clear images, a checkbox, a divider and several text views
 * such as the country code and the finish text. Both inflate methods go through bind, which looks
 * the views up one by one in field order and throws at the first one absent. Once a binding
 * exists, every public field is therefore non-null.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * This is the view bind was called with, and getRoot returns it.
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

  /**
   * It is typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDivide;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only shapes layout params. Attaching happens below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // break missingId skips the remaining lookups and the constructor call, and jumps straight to
    // the error path after this block.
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

      // view_divide is taken from com.elnonor.video.R, not this module's R. The lookup still
      // searches this root, so the inflated layout must contain a view with that id.
      id = com.elnonor.video.R.id.view_divide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several neighbouring
      // arguments are TextViews, so a swap would still compile but would assign the wrong views to
      // the fields.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, bindPhoneAccountClear,
          bindPhoneContainer, bindPhoneEtAccount, bindPhoneEtPwd, bindPhoneMessageCodeClear,
          cbBindPhoneEmail, registerAgreement, tvBindPhoneFinish, tvCountryCode, tvEmailAgreement,
          tvNewUser, tvRegetAccredit, viewDivide);
    }
    // For example, if tv_country_code is absent while the first eight views exist, id holds
    // R.id.tv_country_code and the message ends with package:id/tv_country_code. getResourceName
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
