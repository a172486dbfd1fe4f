/*
 * Binds the views of the activity_login_v2 layout to typed fields so callers can reach them
 * without looking each one up. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves each required child by id and then builds an immutable holder. bind either
 * returns a complete binding or throws, so no field of a returned binding is null. The root view
 * is returned by getRoot and is also stored as rlWholeView.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ActivityLoginV2Binding implements ViewBinding {
  /**
   * Holds the view the binding was built from; getRoot returns it, and it is the same object as
   * rlWholeView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ScrollView loginScrollview;

  @NonNull
  public final LinearLayout lyAgree;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlFenghuang;

  @NonNull
  public final RelativeLayout rlGoogle;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final RelativeLayout rlWeibo;

  /**
   * Unlike the other fields, this one is not found by id: bind assigns the root view itself, so it
   * and getRoot always refer to the same view.
   */
  @NonNull
  public final RelativeLayout rlWholeView;

  @NonNull
  public final FengTextView tvAgreement;

  /**
   * Private so that instances come only from bind, after every argument has been found and checked
   * for null.
   */
  private ActivityLoginV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAgree,
      @NonNull ImageView ivClose, @NonNull ImageView ivWechat,
      @NonNull ScrollView loginScrollview, @NonNull LinearLayout lyAgree,
      @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlFenghuang,
      @NonNull RelativeLayout rlGoogle, @NonNull RelativeLayout rlWechat,
      @NonNull RelativeLayout rlWeibo, @NonNull RelativeLayout rlWholeView,
      @NonNull FengTextView tvAgreement) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.ivWechat = ivWechat;
    this.loginScrollview = loginScrollview;
    this.lyAgree = lyAgree;
    this.rlAccount = rlAccount;
    this.rlFenghuang = rlFenghuang;
    this.rlGoogle = rlGoogle;
    this.rlWechat = rlWechat;
    this.rlWeibo = rlWeibo;
    this.rlWholeView = rlWholeView;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without parent layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the call returns the layout's own root rather than the
    // parent; attaching is done separately below. When attachToParent is true the caller must
    // supply a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_login_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed. For example, if iv_wechat is absent, the first two
    // lookups succeeded and id equals R.id.iv_wechat when the exception is built.
    missingId: {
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

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.login_scrollview;
      ScrollView loginScrollview = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollview == null) {
        break missingId;
      }

      id = R.id.lyAgree;
      LinearLayout lyAgree = ViewBindings.findChildViewById(rootView, id);
      if (lyAgree == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_fenghuang;
      RelativeLayout rlFenghuang = ViewBindings.findChildViewById(rootView, id);
      if (rlFenghuang == null) {
        break missingId;
      }

      id = R.id.rl_google;
      RelativeLayout rlGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogle == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.rl_weibo;
      RelativeLayout rlWeibo = ViewBindings.findChildViewById(rootView, id);
      if (rlWeibo == null) {
        break missingId;
      }

      // Casts the root without a check, so a root that is not a RelativeLayout fails here with
      // ClassCastException, before the tv_agreement lookup runs.
      RelativeLayout rlWholeView = (RelativeLayout) rootView;

      id = R.id.tv_agreement;
      FengTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new ActivityLoginV2Binding((RelativeLayout) rootView, ivAgree, ivClose, ivWechat,
          loginScrollview, lyAgree, rlAccount, rlFenghuang, rlGoogle, rlWechat, rlWeibo,
          rlWholeView, tvAgreement);
    }
    // Turns the numeric id into its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of returning a binding with a null field, so a layout that lacks
    // a view is reported where it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
