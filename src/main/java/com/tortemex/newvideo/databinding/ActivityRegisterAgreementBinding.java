/*
 * Typed binding for the register-agreement layout: a LinearLayout root and one ImageView found
 * under iv_login_back. bind checks that single id and casts the root, and the inflate overloads
 * inflate the layout detached before calling it. RegisterAgreementActivity shows this same layout
 * through setContentView with the resource id rather than through this class.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityRegisterAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoginBack;

  /**
   * Private, and bind calls it only after the ImageView lookup succeeds.
   */
  private ActivityRegisterAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoginBack) {
    this.rootView = rootView;
    this.ivLoginBack = ivLoginBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that bind gets the layout root even when attaching is requested.
    View root = inflater.inflate(R.layout.activity_register_agreement, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before the lookup so the message after the block can name it if the lookup fails.
    missingId: {
      id = R.id.iv_login_back;
      ImageView ivLoginBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityRegisterAgreementBinding((LinearLayout) rootView, ivLoginBack);
    }
    // With the one lookup failing, the message always names iv_login_back's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
