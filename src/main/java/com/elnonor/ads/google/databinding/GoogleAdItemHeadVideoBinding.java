/*
 * Binds the NativeAdView-rooted head video ad layout, exposing eight required children plus the
 * root itself as nativeAdView. The inflate overloads inflate the layout unattached and delegate to
 * bind. bind resolves the children one by one in a fixed order and stops at the first missing one
 * with a NullPointerException naming its resource. A binding is only built once every lookup has
 * succeeded.
 */
package com.elnonor.ads.google.databinding;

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

import com.elnonor.ads.google.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class GoogleAdItemHeadVideoBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdAttribution;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adClose;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView advertiser;

  /**
   * Refers to the same object as rootView; both come from the cast of the root in bind.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final LinearLayout skip;

  private GoogleAdItemHeadVideoBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdAttribution, @NonNull ImageView adAppIcon,
      @NonNull TextView adCallToAction, @NonNull TextView adClose, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull TextView advertiser, @NonNull NativeAdView nativeAdView,
      @NonNull LinearLayout skip) {
    this.rootView = rootView;
    this.adAdAttribution = adAdAttribution;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adClose = adClose;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.advertiser = advertiser;
    this.nativeAdView = nativeAdView;
    this.skip = skip;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAdItemHeadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAdItemHeadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. When attachToParent is true it must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.google_ad_item_head_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAdItemHeadVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the first missing
    // child, and later children are not searched.
    missingId: {
      id = R.id.ad_ad_attribution;
      TextView adAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAdAttribution == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_close;
      TextView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      // The root itself needs no lookup. If the root is the wrong type, this cast throws
      // ClassCastException rather than the missing-ID error.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      // skip is checked after the root cast, so a root that is not a NativeAdView throws before
      // skip is ever searched.
      id = R.id.skip;
      LinearLayout skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new GoogleAdItemHeadVideoBinding((NativeAdView) rootView, adAdAttribution, adAppIcon,
          adCallToAction, adClose, adHeadline, adMedia, advertiser, nativeAdView, skip);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
