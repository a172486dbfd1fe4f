/*
 * Holds typed references to the item_home_channel layout: a RelativeLayout root with two images,
 * an inner RelativeLayout container and two FengTextView labels. inflate builds the tree and calls
 * bind, which resolves the five children by id in a fixed order. bind returns a binding only when
 * every child is found, and otherwise throws naming the first missing one.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ItemHomeChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A child container found by id, distinct from rootView even though both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final FengTextView tvIcon;

  @NonNull
  public final FengTextView tvImgIcon;

  private ItemHomeChannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlContainer, @NonNull FengTextView tvIcon,
      @NonNull FengTextView tvImgIcon) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.rlContainer = rlContainer;
    this.tvIcon = tvIcon;
    this.tvImgIcon = tvImgIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root for bind; attaching with addView
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeChannelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the missing view: with iv_bg and
    // iv_icon present but rl_container absent, id ends as R.id.rl_container.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      FengTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_img_icon;
      FengTextView tvImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvImgIcon == null) {
        break missingId;
      }

      // The root of the tree must be a RelativeLayout for this cast to succeed.
      return new ItemHomeChannelBinding((RelativeLayout) rootView, ivBg, ivIcon, rlContainer,
          tvIcon, tvImgIcon);
    }
    // The resource name, of the form package:id/entry, makes the error name the layout entry
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
