/*
 * Binds the activity_ads_hw layout, whose LinearLayout root holds a logo image and a Huawei HMS
 * SplashView for a splash ad. inflate creates the tree, and bind resolves ads_logo, then
 * splash_ad_view. A binding is returned only if both exist; otherwise bind throws
 * NullPointerException with the missing id's name.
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

import com.huawei.hms.ads.splash.SplashView;
import com.tortemex.newvideo.R;

public final class ActivityAdsHwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adsLogo;

  @NonNull
  public final SplashView splashAdView;

  private ActivityAdsHwBinding(@NonNull LinearLayout rootView, @NonNull ImageView adsLogo,
      @NonNull SplashView splashAdView) {
    this.rootView = rootView;
    this.adsLogo = adsLogo;
    this.splashAdView = splashAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root by itself; parent.addView runs only when attachToParent is
   * true, so parent must then be non-null.
   */
  @NonNull
  public static ActivityAdsHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ads_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsHwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ads_logo;
      ImageView adsLogo = ViewBindings.findChildViewById(rootView, id);
      if (adsLogo == null) {
        break missingId;
      }

      // This step is reached only when ads_logo was found; a null SplashView leaves id at
      // splash_ad_view for the error message.
      id = R.id.splash_ad_view;
      SplashView splashAdView = ViewBindings.findChildViewById(rootView, id);
      if (splashAdView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityAdsHwBinding((LinearLayout) rootView, adsLogo, splashAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
