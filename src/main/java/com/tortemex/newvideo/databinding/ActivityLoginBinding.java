/*
 * Inflates or wraps the login layout and exposes twenty-seven views from it as final fields, one
 * of which, rlWholeView, is the RelativeLayout root itself. Both inflate overloads end in bind,
 * which looks each child up by id in a fixed order. It then hands the complete set to the private
 * constructor, or throws naming the first id it could not resolve. The root is cast partway
 * through that sequence rather than looked up, so rlWholeView and getRoot return the same object.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the same reference as rlWholeView, since bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView even though btLogin is a Button, so only TextView methods are available on
   * it without a cast. The view at this id may be any TextView subclass.
   */
  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final ImageView ivPwClear;

  @NonNull
  public final ImageView ivPwLook;

  @NonNull
  public final ScrollView loginScrollview;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final LinearLayout lyAgree;

  @NonNull
  public final LinearLayout lyArea;

  @NonNull
  public final RelativeLayout lyBottom;

  @NonNull
  public final LinearLayout lyCodeLogin;

  @NonNull
  public final RelativeLayout lyInputCode;

  @NonNull
  public final RelativeLayout lyInputPw;

  @NonNull
  public final LinearLayout lyPwLogin;

  @NonNull
  public final LinearLayout lySwitchCodeLogin;

  @NonNull
  public final LinearLayout lySwitchPwLogin;

  @NonNull
  public final LinearLayout lyThirdLogin;

  /**
   * Taken from the root passed to bind rather than found by id, so it is the root view and not a
   * child.
   */
  @NonNull
  public final RelativeLayout rlWholeView;

  /**
   * This FengTextView is the one from the app's widget package, not the class of the same simple
   * name imported by ActivityLiveDetailBinding. Changing the import changes the cast target in
   * bind.
   */
  @NonNull
  public final FengTextView tvAgreement;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvForgetPw;

  /**
   * Declared as a plain View, so any view type at this id passes the cast.
   */
  @NonNull
  public final View viewPwCut;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btGetCode,
      @NonNull Button btLogin, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivAgree, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoneClear, @NonNull ImageView ivPwClear, @NonNull ImageView ivPwLook,
      @NonNull ScrollView loginScrollview, @NonNull TextView loginTitle,
      @NonNull LinearLayout lyAgree, @NonNull LinearLayout lyArea, @NonNull RelativeLayout lyBottom,
      @NonNull LinearLayout lyCodeLogin, @NonNull RelativeLayout lyInputCode,
      @NonNull RelativeLayout lyInputPw, @NonNull LinearLayout lyPwLogin,
      @NonNull LinearLayout lySwitchCodeLogin, @NonNull LinearLayout lySwitchPwLogin,
      @NonNull LinearLayout lyThirdLogin, @NonNull RelativeLayout rlWholeView,
      @NonNull FengTextView tvAgreement, @NonNull TextView tvArea, @NonNull TextView tvForgetPw,
      @NonNull View viewPwCut) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.ivPhoneClear = ivPhoneClear;
    this.ivPwClear = ivPwClear;
    this.ivPwLook = ivPwLook;
    this.loginScrollview = loginScrollview;
    this.loginTitle = loginTitle;
    this.lyAgree = lyAgree;
    this.lyArea = lyArea;
    this.lyBottom = lyBottom;
    this.lyCodeLogin = lyCodeLogin;
    this.lyInputCode = lyInputCode;
    this.lyInputPw = lyInputPw;
    this.lyPwLogin = lyPwLogin;
    this.lySwitchCodeLogin = lySwitchCodeLogin;
    this.lySwitchPwLogin = lySwitchPwLogin;
    this.lyThirdLogin = lyThirdLogin;
    this.rlWholeView = rlWholeView;
    this.tvAgreement = tvAgreement;
    this.tvArea = tvArea;
    this.tvForgetPw = tvForgetPw;
    this.viewPwCut = viewPwCut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root. Attaching is then done by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id left at the failing id, skipping every
    // later lookup and the return.
    missingId: {
      id = R.id.bt_get_code;
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // Ids here mix camelCase (ivAgree, lyAgree, tvArea) and snake_case. Each name must match the
      // layout's id exactly, and renaming an id in the layout breaks compilation against R.id
      // rather than failing at run time.
      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_pw_clear;
      ImageView ivPwClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwClear == null) {
        break missingId;
      }

      id = R.id.iv_pw_look;
      ImageView ivPwLook = ViewBindings.findChildViewById(rootView, id);
      if (ivPwLook == null) {
        break missingId;
      }

      id = R.id.login_scrollview;
      ScrollView loginScrollview = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollview == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.lyAgree;
      LinearLayout lyAgree = ViewBindings.findChildViewById(rootView, id);
      if (lyAgree == null) {
        break missingId;
      }

      id = R.id.ly_area;
      LinearLayout lyArea = ViewBindings.findChildViewById(rootView, id);
      if (lyArea == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      RelativeLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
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

      id = R.id.ly_input_pw;
      RelativeLayout lyInputPw = ViewBindings.findChildViewById(rootView, id);
      if (lyInputPw == null) {
        break missingId;
      }

      id = R.id.ly_pw_login;
      LinearLayout lyPwLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyPwLogin == null) {
        break missingId;
      }

      id = R.id.ly_switch_code_login;
      LinearLayout lySwitchCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchCodeLogin == null) {
        break missingId;
      }

      id = R.id.ly_switch_pw_login;
      LinearLayout lySwitchPwLogin = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchPwLogin == null) {
        break missingId;
      }

      id = R.id.ly_third_login;
      LinearLayout lyThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyThirdLogin == null) {
        break missingId;
      }

      // The root is used directly because the child lookup searches only beneath rootView and
      // would not find the root's own id. The cast runs before the remaining four lookups, so a
      // root that is not a RelativeLayout throws ClassCastException even if tv_agreement, tvArea,
      // tv_forget_pw or view_pw_cut is also missing.
      RelativeLayout rlWholeView = (RelativeLayout) rootView;

      id = R.id.tv_agreement;
      FengTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_forget_pw;
      TextView tvForgetPw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPw == null) {
        break missingId;
      }

      id = R.id.view_pw_cut;
      // No cast can fail for a plain View, but the lookup still returns null when the id is
      // absent, so this check is still needed.
      View viewPwCut = ViewBindings.findChildViewById(rootView, id);
      if (viewPwCut == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument. The earlier cast for rlWholeView
      // has already succeeded by this point, so this one cannot throw.
      return new ActivityLoginBinding((RelativeLayout) rootView, btGetCode, btLogin, etCode,
          etPassword, etPhone, ivAgree, ivClose, ivPhoneClear, ivPwClear, ivPwLook, loginScrollview,
          loginTitle, lyAgree, lyArea, lyBottom, lyCodeLogin, lyInputCode, lyInputPw, lyPwLogin,
          lySwitchCodeLogin, lySwitchPwLogin, lyThirdLogin, rlWholeView, tvAgreement, tvArea,
          tvForgetPw, viewPwCut);
    }
    // For example, if et_code and et_phone are both missing, the checks stop at et_code, and the
    // message names only id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
