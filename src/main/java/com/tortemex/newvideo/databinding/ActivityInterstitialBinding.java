/*
 * Binds the interstitial layout's views to typed fields. The inflate methods build the view tree
 * from the layout resource and pass it to bind, which looks up the close and image child views and
 * throws if either is absent. The root layout serves as both the binding's root and its main
 * field.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityInterstitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView interstitialClose;

  @NonNull
  public final ImageView interstitialImage;

  @NonNull
  public final ConstraintLayout main;

  private ActivityInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView interstitialClose, @NonNull ImageView interstitialImage,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.interstitialClose = interstitialClose;
    this.interstitialImage = interstitialImage;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind sees the layout's own root. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstitialBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.interstitial_close;
      ImageView interstitialClose = ViewBindings.findChildViewById(rootView, id);
      if (interstitialClose == null) {
        break missingId;
      }

      id = R.id.interstitial_image;
      ImageView interstitialImage = ViewBindings.findChildViewById(rootView, id);
      if (interstitialImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so main and getRoot return the same
      // ConstraintLayout. A root of any other type fails here with a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityInterstitialBinding((ConstraintLayout) rootView, interstitialClose,
          interstitialImage, main);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
