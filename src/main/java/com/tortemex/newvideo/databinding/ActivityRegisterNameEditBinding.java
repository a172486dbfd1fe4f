/*
 * Inflates R.layout.activity_register_name_edit and exposes six views found under its LinearLayout
 * root as public final fields, one of them an EditText. Instances come only from bind. The two
 * inflate overloads create the tree and hand it to bind, which resolves every id before it builds
 * an instance, so a binding never holds a null view. A missing view ends the lookup with a
 * NullPointerException that names its id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityRegisterNameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout lyRoot;

  private ActivityRegisterNameEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfirm, @NonNull EditText etName, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivRefresh, @NonNull LinearLayout lyRoot) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.lyRoot = lyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, typed as LinearLayout. Because bind casts to
    // LinearLayout, a root of any other type fails there with ClassCastException.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // which is what bind expects. Attaching is then done by hand when it is requested.
    View root = inflater.inflate(R.layout.activity_register_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterNameEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      // findChildViewById is generic, so this assignment casts the result. A view under this id
      // that is not an EditText throws ClassCastException here instead of breaking out.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ly_Root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      return new ActivityRegisterNameEditBinding((LinearLayout) rootView, btConfirm, etName, ivBack,
          ivClose, ivRefresh, lyRoot);
    }
    // getResourceName gives the id in its full package:type/entry form, and that form becomes the
    // end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
