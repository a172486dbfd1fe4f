/*
 * Binds item_banner_ads_search, whose ConstraintLayout root also serves as adContent, to three
 * children found by ID: the rounded image, the source text and the title text. The inflate
 * overloads delegate to bind. bind builds the binding only when all three lookups succeed and
 * otherwise throws, naming the missing ID.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.RoundedMaskImageView;

public final class ItemBannerAdsSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout adContent;

  public final RoundedMaskImageView adIv;

  public final TextView adSource;

  public final TextView adTitle;

  private ItemBannerAdsSearchBinding(ConstraintLayout rootView, ConstraintLayout adContent,
      RoundedMaskImageView adIv, TextView adSource, TextView adTitle) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.adIv = adIv;
    this.adSource = adSource;
    this.adTitle = adTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBannerAdsSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBannerAdsSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens through addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner_ads_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBannerAdsSearchBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // adContent is the root itself, cast rather than looked up, so it needs no ID check and can
      // never be reported as missing. A root that is not a ConstraintLayout fails here with
      // ClassCastException, before any lookup runs.
      ConstraintLayout adContent = (ConstraintLayout) rootView;

      id = R.id.ad_iv;
      RoundedMaskImageView adIv = rootView.findViewById(id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.ad_source;
      TextView adSource = rootView.findViewById(id);
      if (adSource == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      // adContent and getRoot() therefore refer to the same object.
      return new ItemBannerAdsSearchBinding((ConstraintLayout) rootView, adContent, adIv, adSource,
          adTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
