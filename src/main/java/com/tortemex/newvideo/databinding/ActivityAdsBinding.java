/*
 * Gives typed access to the activity_ads layout: an ad image, a logo image and a skip text view
 * under a LinearLayout root. bind resolves the three ids in that order and throws with the first
 * missing id's resource name, so callers never receive a binding with a null view.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final ImageView adsLogo;

  @NonNull
  public final TextView adsSkip;

  /**
   * Only bind calls this constructor, after all three views have been found.
   */
  private ActivityAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView adsImage,
      @NonNull ImageView adsLogo, @NonNull TextView adsSkip) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.adsLogo = adsLogo;
    this.adsSkip = adsSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach the root; addView does that instead, and only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup so that, after a break, it identifies the view that was
    // absent.
    missingId: {
      id = R.id.ads_image;
      ImageView adsImage = ViewBindings.findChildViewById(rootView, id);
      if (adsImage == null) {
        break missingId;
      }

      id = R.id.ads_logo;
      ImageView adsLogo = ViewBindings.findChildViewById(rootView, id);
      if (adsLogo == null) {
        break missingId;
      }

      id = R.id.ads_skip;
      TextView adsSkip = ViewBindings.findChildViewById(rootView, id);
      if (adsSkip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAdsBinding((LinearLayout) rootView, adsImage, adsLogo, adsSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
