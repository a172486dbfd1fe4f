/*
 * Holds typed references to the views of the activity_verification_code layout, so callers reach
 * the phone-verification widgets without repeated lookups. Instances come only from the static
 * factories. inflate builds the view tree and then hands it to bind, and bind can also be used on
 * a view that is already inflated. bind looks up nine child IDs in a fixed order and throws on the
 * first one that is absent, so every constructed binding holds non-null references.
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

public final class ActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * The constructor is private, so every instance comes from bind after all nine lookups have
   * succeeded. It only stores the references and does no checks of its own.
   */
  private ActivityVerificationCodeBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root gets no layout params from a container and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and attaching is done separately with addView.
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so that case needs a non-null parent.
      // With a null parent, addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block straight to the error path. id is set
    // before every findViewById, so after a break it still holds the ID that was not found. When
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = rootView.findViewById(id);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.obtain_validated_code;
      TextView obtainValidatedCode = rootView.findViewById(id);
      if (obtainValidatedCode == null) {
        break missingId;
      }

      id = R.id.phone_validated_code;
      EditText phoneValidatedCode = rootView.findViewById(id);
      if (phoneValidatedCode == null) {
        break missingId;
      }

      id = R.id.phone_validated_code_clear;
      ImageView phoneValidatedCodeClear = rootView.findViewById(id);
      if (phoneValidatedCodeClear == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = rootView.findViewById(id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_input_verify;
      TextView tvInputVerify = rootView.findViewById(id);
      if (tvInputVerify == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass. A root that is not a LinearLayout fails
      // here with ClassCastException, not with the missing-view error.
      return new ActivityVerificationCodeBinding((LinearLayout) rootView, llBindPhone,
          obtainValidatedCode, phoneValidatedCode, phoneValidatedCodeClear, tvBindPhone, tvCheck,
          tvCountryCode, tvInputVerify, tvNext);
    }
    // The numeric ID becomes its full resource name for the message. For example, a missing
    // tv_next gives a message ending in a name of the form package:id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
