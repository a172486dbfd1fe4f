/*
 * Binds the NativeAdView-rooted horizontal text ad layout, exposing a close image, a headline, a
 * media view, and the root as nativeAdView. Both inflate overloads inflate the layout unattached
 * and go through bind. bind fails with a NullPointerException naming the first required child it
 * cannot find.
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

public final class GoogleAdItemHorizontalTextBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * Refers to the same object as rootView, taken from the same cast in bind.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private GoogleAdItemHorizontalTextBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adClose, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAdItemHorizontalTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAdItemHorizontalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to inflate, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.google_ad_item_horizontal_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAdItemHorizontalTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order close, headline, media. id always holds the last ID tried, so on a
    // break it is the missing one.
    missingId: {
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

      // The root is cast rather than looked up because it is the native ad view itself; a root of
      // another type throws ClassCastException.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new GoogleAdItemHorizontalTextBinding((NativeAdView) rootView, adClose, adHeadline,
          adMedia, nativeAdView);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
