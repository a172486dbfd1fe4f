/*
 * Wraps the item_view_normal_banner layout, exposing its RelativeLayout root plus a
 * RoundedImageView and a nested RelativeLayout found by ID. Instances come only from inflate or
 * bind, since the constructor is private. bind checks image before image_content, so when both are
 * absent the error reports image.
 */
package com.elnonor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemViewNormalBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  /**
   * A separate RelativeLayout from rootView, found under the root by the image_content ID rather
   * than being the root itself.
   */
  @NonNull
  public final RelativeLayout imageContent;

  private ItemViewNormalBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull RelativeLayout imageContent) {
    this.rootView = rootView;
    this.image = image;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewNormalBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNormalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_normal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNormalBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_content;
      RelativeLayout imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      return new ItemViewNormalBannerBinding((RelativeLayout) rootView, image, imageContent);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. This
    // works because id only ever holds R.id constants that exist in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
