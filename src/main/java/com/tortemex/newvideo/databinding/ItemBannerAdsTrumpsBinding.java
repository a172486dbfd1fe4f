/*
 * Binds the item_banner_ads_trumps layout, a ConstraintLayout root with an image and two
 * TextViews. The adContent field is the root itself, not a child, so getRoot and adContent return
 * the same object. The three children are looked up by id in bind, which throws if any of them is
 * absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.R;

public final class ItemBannerAdsTrumpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContent;

  @NonNull
  public final DarkImageView adIv;

  @NonNull
  public final TextView adSource;

  @NonNull
  public final TextView adTitle;

  /**
   * Receives the root twice, once as rootView and once as adContent.
   */
  private ItemBannerAdsTrumpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContent, @NonNull DarkImageView adIv, @NonNull TextView adSource,
      @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.adIv = adIv;
    this.adSource = adSource;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerAdsTrumpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerAdsTrumpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is always the layout root that bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_banner_ads_trumps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerAdsTrumpsBinding bind(@NonNull View rootView) {
    // The root view itself is the ad content container.
    ConstraintLayout adContent = (ConstraintLayout) rootView;

    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The root was cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any id is checked.
    missingId: {
      id = R.id.ad_iv;
      DarkImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.ad_source;
      TextView adSource = ViewBindings.findChildViewById(rootView, id);
      if (adSource == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      return new ItemBannerAdsTrumpsBinding((ConstraintLayout) rootView, adContent, adIv, adSource,
          adTitle);
    }
    // The id that failed is turned into its resource name for the message. For example, if ad_iv
    // was found but ad_source was not, the message names ad_source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
