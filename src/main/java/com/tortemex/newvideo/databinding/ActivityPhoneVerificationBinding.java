/*
 * Gives typed access to the activity_phone_verification layout: a back image, a phone field with a
 * clear icon, an area row, a code field with a get-code control, a next button and several labels.
 * inflate builds the tree and passes its root to bind. bind looks up thirteen ids in field order
 * and throws, naming the first one missing, if any view is absent. Only a fully resolved set of
 * views reaches the private constructor.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Bound as a TextView, unlike btNext, which is a Button. The view under bt_get_code must be a
   * TextView or subclass, or the assignment from the lookup fails with a cast error.
   */
  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final LinearLayout lyArea;

  @NonNull
  public final LinearLayout lyCodeLogin;

  @NonNull
  public final RelativeLayout lyInputCode;

  /**
   * Comes from an id lookup below the root, unlike rootView, the inflated top LinearLayout;
   * getRoot() returns rootView, not this field.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvTips;

  /**
   * Arguments follow field order, and many share a type: four TextViews, two EditTexts, two
   * ImageViews and four LinearLayouts including the root. Reordering them would compile yet swap
   * views.
   */
  private ActivityPhoneVerificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btGetCode, @NonNull Button btNext, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView ivPhoneClear, @NonNull LinearLayout lyArea,
      @NonNull LinearLayout lyCodeLogin, @NonNull RelativeLayout lyInputCode,
      @NonNull LinearLayout lyRoot, @NonNull TextView title, @NonNull TextView tvArea,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.back = back;
    this.btGetCode = btGetCode;
    this.btNext = btNext;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivPhoneClear = ivPhoneClear;
    this.lyArea = lyArea;
    this.lyCodeLogin = lyCodeLogin;
    this.lyInputCode = lyInputCode;
    this.lyRoot = lyRoot;
    this.title = title;
    this.tvArea = tvArea;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout params only. With attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's id.
    int id;
    missingId: {
      // Lookups go in field order, so with several ids missing the message names the earliest,
      // such as back ahead of bt_get_code.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_get_code;
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.ly_area;
      LinearLayout lyArea = ViewBindings.findChildViewById(rootView, id);
      if (lyArea == null) {
        break missingId;
      }

      id = R.id.ly_code_login;
      LinearLayout lyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyCodeLogin == null) {
        break missingId;
      }

      id = R.id.ly_input_code;
      RelativeLayout lyInputCode = ViewBindings.findChildViewById(rootView, id);
      if (lyInputCode == null) {
        break missingId;
      }

      // The id names mix styles (ly_Root, tvArea, bt_get_code); each must match the layout's id
      // exactly, case included, or the lookup returns null and bind throws.
      id = R.id.ly_Root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Needs a LinearLayout root for this cast; another root type throws ClassCastException.
      return new ActivityPhoneVerificationBinding((LinearLayout) rootView, back, btGetCode, btNext,
          etCode, etPhone, ivPhoneClear, lyArea, lyCodeLogin, lyInputCode, lyRoot, title, tvArea,
          tvTips);
    }
    // Reached only by a break; id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
