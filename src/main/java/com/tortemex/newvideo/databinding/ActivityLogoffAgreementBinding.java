/*
 * Inflates or wraps the logoff agreement layout and exposes five of its child views, including a
 * WebView, alongside the LinearLayout root. The inflate overloads defer to bind, which resolves
 * each id in order and either builds the binding or throws naming the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

public final class ActivityLogoffAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two buttons use the imported FengTextView. tvTopTitle uses the widget package's class of
   * the same simple name, written out in full to keep the two apart.
   */
  @NonNull
  public final FengTextView btNegative;

  @NonNull
  public final FengTextView btPositive;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final com.tortemex.newvideo.widget.FengTextView tvTopTitle;

  @NonNull
  public final WebView wv;

  private ActivityLogoffAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull FengTextView btNegative, @NonNull FengTextView btPositive,
      @NonNull ImageView ivBack, @NonNull com.tortemex.newvideo.widget.FengTextView tvTopTitle,
      @NonNull WebView wv) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.ivBack = ivBack;
    this.tvTopTitle = tvTopTitle;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching happens afterwards and needs a
    // non-null parent when it is requested.
    View root = inflater.inflate(R.layout.activity_logoff_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_negative;
      FengTextView btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      FengTextView btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      // The fully qualified type becomes the cast target, so a view of the other FengTextView
      // class at this id throws ClassCastException instead of returning null.
      com.tortemex.newvideo.widget.FengTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all five lookups, so a missing child is reported before
      // a wrong root type.
      return new ActivityLogoffAgreementBinding((LinearLayout) rootView, btNegative, btPositive,
          ivBack, tvTopTitle, wv);
    }
    // If both bt_negative and wv are missing, the message names only the first one checked and
    // ends in id/bt_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
