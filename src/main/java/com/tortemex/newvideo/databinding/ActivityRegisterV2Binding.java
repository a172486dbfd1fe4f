/*
 * Holds the inflated R.layout.activity_register_v2 tree and nine views found under its
 * LinearLayout root, among them a RelativeLayout, an EditText, three ImageViews and two TextViews.
 * Callers either inflate a new tree or pass an existing root to bind. bind resolves the ids in a
 * fixed order and fails fast with NullPointerException naming the first one missing. The fields
 * are final and set once by the private constructor, so they always refer to views of this one
 * tree.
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

public final class ActivityRegisterV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAreSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoneClear;

  /**
   * Must be a RelativeLayout or subclass; the generic lookup in bind casts to this type.
   */
  @NonNull
  public final RelativeLayout lyArea;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvTitle;

  private ActivityRegisterV2Binding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull EditText etPhone, @NonNull ImageView ivAreSelect, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhoneClear, @NonNull RelativeLayout lyArea, @NonNull LinearLayout lyRoot,
      @NonNull TextView tvArea, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etPhone = etPhone;
    this.ivAreSelect = ivAreSelect;
    this.ivBack = ivBack;
    this.ivPhoneClear = ivPhoneClear;
    this.lyArea = lyArea;
    this.lyRoot = lyRoot;
    this.tvArea = tvArea;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root's layout params are left
    // for whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root when asked, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    // Sets id before each lookup and leaves the block at the first null. For example, when bt_send
    // and et_phone resolve but iv_are_select does not, id holds R.id.iv_are_select and the six
    // later lookups are skipped.
    missingId: {
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_are_select;
      ImageView ivAreSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAreSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.ly_area;
      RelativeLayout lyArea = ViewBindings.findChildViewById(rootView, id);
      if (lyArea == null) {
        break missingId;
      }

      id = R.id.ly_Root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast to LinearLayout throws
      // ClassCastException if the root is of another type.
      return new ActivityRegisterV2Binding((LinearLayout) rootView, btSend, etPhone, ivAreSelect,
          ivBack, ivPhoneClear, lyArea, lyRoot, tvArea, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
