/*
 * Binds the item_banner_ads layout, whose root is a RelativeLayout, to four required children:
 * ad_content, ad_iv, ad_source and ad_title. The inflate overloads build the view tree and hand it
 * to bind. bind either returns a fully populated binding or throws with the name of the first
 * absent view.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemBannerAdsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout adContent;

  public final DarkImageView adIv;

  public final TextView adSource;

  public final TextView adTitle;

  private ItemBannerAdsBinding(RelativeLayout rootView, RelativeLayout adContent,
      DarkImageView adIv, TextView adSource, TextView adTitle) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.adIv = adIv;
    this.adSource = adSource;
    this.adTitle = adTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemBannerAdsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBannerAdsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view as the
    // item root rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBannerAdsBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Here ad_content is a separate view found by ID, so the layout must carry that ID. The
      // search variant instead treats its root as the content view.
      id = R.id.ad_content;
      RelativeLayout adContent = rootView.findViewById(id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.ad_iv;
      DarkImageView adIv = rootView.findViewById(id);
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

      // All four lookups have succeeded by this point, so only a root that is not a RelativeLayout
      // can still fail, with a ClassCastException.
      return new ItemBannerAdsBinding((RelativeLayout) rootView, adContent, adIv, adSource,
          adTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
