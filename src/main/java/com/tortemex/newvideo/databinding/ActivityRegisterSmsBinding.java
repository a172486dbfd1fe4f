/*
 * Binds the tree from R.layout.activity_register_sms and holds ten views found under its
 * LinearLayout root: five TextViews, an EditText, a Button, an ImageView, a LinearLayout and a
 * plain View. Either inflate overload produces the tree and passes it to bind. bind checks the ten
 * ids in sequence and builds the binding only if all of them resolve. Otherwise it throws
 * NullPointerException with the resource name of the first id it did not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityRegisterSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id without a cast failure.
   */
  @NonNull
  public final View cursor;

  /**
   * et1 to et4 are typed as TextView, so any TextView or subclass under these ids is accepted.
   * Only etInput must be an EditText.
   */
  @NonNull
  public final TextView et1;

  @NonNull
  public final TextView et2;

  @NonNull
  public final TextView et3;

  @NonNull
  public final TextView et4;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView tvHint;

  /**
   * Private: instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityRegisterSmsBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull View cursor, @NonNull TextView et1, @NonNull TextView et2, @NonNull TextView et3,
      @NonNull TextView et4, @NonNull EditText etInput, @NonNull ImageView ivBack,
      @NonNull LinearLayout lyRoot, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.cursor = cursor;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.lyRoot = lyRoot;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root itself, so bind receives
    // the layout's own root even when a parent is given.
    View root = inflater.inflate(R.layout.activity_register_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSmsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    // The ten lookups run in field order. The return inside the block is reached only when nothing
    // breaks out, so the code after the block runs only on failure. For example, if et_3 is
    // absent, id holds R.id.et_3 at the break, and et_4 and the ids after it are never looked up.
    missingId: {
      id = R.id.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.cursor;
      View cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.et_1;
      TextView et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et_2;
      TextView et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et_3;
      TextView et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et_4;
      TextView et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_Root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityRegisterSmsBinding((LinearLayout) rootView, btSend, cursor, et1, et2, et3,
          et4, etInput, ivBack, lyRoot, tvHint);
    }
    // The message carries only the first missing id. If several views are missing, fixing one at a
    // time shows each of them in turn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
