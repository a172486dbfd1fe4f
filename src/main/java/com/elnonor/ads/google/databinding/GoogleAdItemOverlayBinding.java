/*
 * Binds the NativeAdView-rooted overlay ad layout, exposing an app icon, call-to-action, close
 * image, headline, media view, and advertiser text, with the root also exposed as nativeAdView.
 * The inflate overloads inflate without attaching and delegate to bind. bind searches for each
 * child by ID in a fixed order and throws a NullPointerException naming the first missing
 * resource, so a constructed binding never holds a null view.
 */
package com.elnonor.ads.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.ads.google.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class GoogleAdItemOverlayBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView advertiser;

  /**
   * Holds the same reference as rootView.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private GoogleAdItemOverlayBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adCallToAction, @NonNull ImageView adClose, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull TextView advertiser, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adClose = adClose;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.advertiser = advertiser;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAdItemOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAdItemOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root; the explicit addView below
    // does it instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.google_ad_item_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAdItemOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are six lookups, each reassigning id first, and a null result breaks to the error path
    // with id set to the missing view. For example, a layout lacking the close view fails after
    // the icon and call-to-action lookups succeed.
    missingId: {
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
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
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

      // The root doubles as nativeAdView; a root that is not a NativeAdView throws
      // ClassCastException rather than the missing-ID error.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new GoogleAdItemOverlayBinding((NativeAdView) rootView, adAppIcon, adCallToAction,
          adClose, adHeadline, adMedia, advertiser, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
