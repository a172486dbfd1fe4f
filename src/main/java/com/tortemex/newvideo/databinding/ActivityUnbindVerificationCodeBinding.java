/*
 * Binds the activity_unbind_verification_code layout to nine typed child views under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, whose lookups must all
 * succeed before the private constructor runs. Every field of a returned binding is therefore
 * non-null; otherwise bind throws a NullPointerException instead of returning.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ActivityUnbindVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout field, so the view under ll_bind_phone must be a LinearLayout or a subclass, or
   * bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final TextView obtainValidatedCode;

  @NonNull
  public final EditText phoneValidatedCode;

  @NonNull
  public final ImageView phoneValidatedCodeClear;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvInputVerify;

  @NonNull
  public final TextView tvNext;

  /**
   * Private; bind passes it only views already checked for null, in declaration order.
   */
  private ActivityUnbindVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBindPhone, @NonNull TextView obtainValidatedCode,
      @NonNull EditText phoneValidatedCode, @NonNull ImageView phoneValidatedCodeClear,
      @NonNull TextView tvBindPhone, @NonNull TextView tvCheck, @NonNull TextView tvCountryCode,
      @NonNull TextView tvInputVerify, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.llBindPhone = llBindPhone;
    this.obtainValidatedCode = obtainValidatedCode;
    this.phoneValidatedCode = phoneValidatedCode;
    this.phoneValidatedCodeClear = phoneValidatedCodeClear;
    this.tvBindPhone = tvBindPhone;
    this.tvCheck = tvCheck;
    this.tvCountryCode = tvCountryCode;
    this.tvInputVerify = tvInputVerify;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was called with, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityUnbindVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root gets no container layout params and
    // must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is what
    // bind needs. parent still provides layout params, and attaching by hand needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_unbind_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id here comes from com.tortemex.newvideo.R; views are checked in field order, and the first
   * one missing aborts with its resource name.
   */
  @NonNull
  public static ActivityUnbindVerificationCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Example: the first four views exist but tv_bind_phone does not. id equals tv_bind_phone's
      // value at the break, and tv_check through tv_next are never looked up.
      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = rootView.findViewById(R.id.ll_bind_phone);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.obtain_validated_code;
      TextView obtainValidatedCode = rootView.findViewById(R.id.obtain_validated_code);
      if (obtainValidatedCode == null) {
        break missingId;
      }

      id = R.id.phone_validated_code;
      EditText phoneValidatedCode = rootView.findViewById(R.id.phone_validated_code);
      if (phoneValidatedCode == null) {
        break missingId;
      }

      id = R.id.phone_validated_code_clear;
      ImageView phoneValidatedCodeClear = rootView.findViewById(R.id.phone_validated_code_clear);
      if (phoneValidatedCodeClear == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = rootView.findViewById(R.id.tv_bind_phone);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(R.id.tv_check);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = rootView.findViewById(R.id.tv_country_code);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_input_verify;
      TextView tvInputVerify = rootView.findViewById(R.id.tv_input_verify);
      if (tvInputVerify == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityUnbindVerificationCodeBinding((LinearLayout) rootView, llBindPhone,
          obtainValidatedCode, phoneValidatedCode, phoneValidatedCodeClear, tvBindPhone, tvCheck,
          tvCountryCode, tvInputVerify, tvNext);
    }
    // getResourceName turns the int id into its package:type/entry name, which is appended to the
    // fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
