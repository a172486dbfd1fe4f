/*
 * Holds typed references to the views of the set-password layout, so screen code can reach each
 * one without repeated id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up every required child by id in a fixed order and stops at the first one it
 * cannot find. The object keeps only these final references, and getRoot hands back the outer
 * container.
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
import com.tortemex.newvideo.widget.CircleView;

public final class ActivitySetPwdV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPwClear;

  @NonNull
  public final ImageView ivPwLook;

  /**
   * A separate descendant found by id inside rootView, not the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final RelativeLayout rlInputContent;

  @NonNull
  public final CircleView roundIcon1;

  @NonNull
  public final CircleView roundIcon2;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final View viewPwCut;

  private ActivitySetPwdV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull EditText etPw, @NonNull ImageView ivBack, @NonNull ImageView ivPwClear,
      @NonNull ImageView ivPwLook, @NonNull LinearLayout lyRoot,
      @NonNull RelativeLayout rlInputContent, @NonNull CircleView roundIcon1,
      @NonNull CircleView roundIcon2, @NonNull TextView tvHint1, @NonNull TextView tvHint2,
      @NonNull TextView tvSetPwd, @NonNull View viewPwCut) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etPw = etPw;
    this.ivBack = ivBack;
    this.ivPwClear = ivPwClear;
    this.ivPwLook = ivPwLook;
    this.lyRoot = lyRoot;
    this.rlInputContent = rlInputContent;
    this.roundIcon1 = roundIcon1;
    this.roundIcon2 = roundIcon2;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvSetPwd = tvSetPwd;
    this.viewPwCut = viewPwCut;
  }

  /**
   * Returns the view passed to bind, which is the top of the inflated layout, not lyRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterward, because inflating with
    // attach set to true would return the parent instead of the layout root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_set_pwd_v2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if btn_finish is found but et_pw is not, id equals R.id.et_pw and the
    // exception names et_pw; later views are never searched.
    missingId: {
      id = R.id.btn_finish;
      // findChildViewById searches only the children of rootView and their descendants, not
      // rootView itself.
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_pw;
      EditText etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      // iv_back and ly_Root come from com.elnonor.video.R rather than the app's R. Changing
      // either id means editing that package's resources.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = com.elnonor.video.R.id.ly_Root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.rl_input_content;
      RelativeLayout rlInputContent = ViewBindings.findChildViewById(rootView, id);
      if (rlInputContent == null) {
        break missingId;
      }

      id = R.id.roundIcon_1;
      CircleView roundIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon1 == null) {
        break missingId;
      }

      id = R.id.roundIcon_2;
      CircleView roundIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.view_pw_cut;
      View viewPwCut = ViewBindings.findChildViewById(rootView, id);
      if (viewPwCut == null) {
        break missingId;
      }

      // Every lookup succeeded, so the constructor receives only non-null views.
      return new ActivitySetPwdV2Binding((LinearLayout) rootView, btnFinish, etPw, ivBack, ivPwClear,
          ivPwLook, lyRoot, rlInputContent, roundIcon1, roundIcon2, tvHint1, tvHint2, tvSetPwd,
          viewPwCut);
    }
    // Turns the numeric id of the missing view into its full resource name in package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
