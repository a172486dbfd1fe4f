/*
 * Declares the data binding type for the phone login layout, with public references to its
 * buttons, input fields, icons and containers, plus two bindable variables: the view model and the
 * login activity. The getters return the protected fields directly, while the setters are abstract
 * and left to a concrete subclass. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the activity_phone_login layout, and both bind overloads end in ViewDataBinding's bind, so
 * this one layout ID fixes which XML is used. Overloads without a component argument pass
 * DataBindingUtil's default component.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.activity.PhoneLoginActivity;
import com.tortemex.newvideo.business.account.viewmodel.PhoneLoginViewModel;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btForgetPw;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final ImageView ivPwClear;

  @NonNull
  public final ImageView ivPwLook;

  @NonNull
  public final RelativeLayout lyArea;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final View viewPwCut;

  /**
   * Stays null until a subclass's setViewModel stores a value, so getViewModel can return null.
   */
  @Bindable
  protected PhoneLoginViewModel mViewModel;

  @Bindable
  protected PhoneLoginActivity mView;

  /**
   * The binding component, root and local field count go to ViewDataBinding. The view fields are
   * assigned once here and never change afterwards.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btForgetPw, Button btLogin, Button btRegister, EditText etPhone, EditText etPw,
      ImageView ivBack, ImageView ivPhoneClear, ImageView ivPwClear, ImageView ivPwLook,
      RelativeLayout lyArea, LinearLayout lyRoot, View viewPwCut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btForgetPw = btForgetPw;
    this.btLogin = btLogin;
    this.btRegister = btRegister;
    this.etPhone = etPhone;
    this.etPw = etPw;
    this.ivBack = ivBack;
    this.ivPhoneClear = ivPhoneClear;
    this.ivPwClear = ivPwClear;
    this.ivPwLook = ivPwLook;
    this.lyArea = lyArea;
    this.lyRoot = lyRoot;
    this.viewPwCut = viewPwCut;
  }

  /**
   * Declared without a body, so the code that stores the value and refreshes the layout is in the
   * subclass.
   */
  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

  @Nullable
  public PhoneLoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable PhoneLoginActivity view);

  @Nullable
  public PhoneLoginActivity getView() {
    return mView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil, which avoids the
    // deprecated overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here, unlike the no-parent overloads, the caller's attachToRoot reaches the inflation.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with a null parent and no attaching, so the caller has to add the root to a
    // view group itself.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
  }

  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_phone_login, so the base bind returns
    // this layout's binding type.
    return (ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login);
  }
}
