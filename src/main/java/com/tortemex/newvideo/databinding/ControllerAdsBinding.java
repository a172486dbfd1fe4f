/*
 * Gathers the views of R.layout.controller_ads under one RelativeLayout root: four ImageViews, a
 * TextView, two LinearLayouts, a RelativeLayout, a CornerTextView and a PlayerSoundbarView.
 * Callers reach each of them through a final field. Either inflate overload creates the layout and
 * delegates to bind, which checks all ten ids in a fixed order and builds the binding only when
 * every one is found. A binding therefore never exists with a view missing, and a layout lacking
 * any of these ids fails at bind time with that id's resource name in the message.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PlayerSoundbarView;

public final class ControllerAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsControllerBack;

  @NonNull
  public final ImageView adsControllerCenterPlay;

  @NonNull
  public final TextView adsControllerCountDown;

  @NonNull
  public final ImageView adsControllerEnlarge;

  @NonNull
  public final LinearLayout adsControllerLyBottom;

  @NonNull
  public final RelativeLayout adsControllerLyTop;

  @NonNull
  public final ImageView adsControllerMute;

  @NonNull
  public final LinearLayout lySecond;

  @NonNull
  public final CornerTextView tvLookDetail;

  @NonNull
  public final PlayerSoundbarView viewVolume;

  private ControllerAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adsControllerBack, @NonNull ImageView adsControllerCenterPlay,
      @NonNull TextView adsControllerCountDown, @NonNull ImageView adsControllerEnlarge,
      @NonNull LinearLayout adsControllerLyBottom, @NonNull RelativeLayout adsControllerLyTop,
      @NonNull ImageView adsControllerMute, @NonNull LinearLayout lySecond,
      @NonNull CornerTextView tvLookDetail, @NonNull PlayerSoundbarView viewVolume) {
    this.rootView = rootView;
    this.adsControllerBack = adsControllerBack;
    this.adsControllerCenterPlay = adsControllerCenterPlay;
    this.adsControllerCountDown = adsControllerCountDown;
    this.adsControllerEnlarge = adsControllerEnlarge;
    this.adsControllerLyBottom = adsControllerLyBottom;
    this.adsControllerLyTop = adsControllerLyTop;
    this.adsControllerMute = adsControllerMute;
    this.lySecond = lySecond;
    this.tvLookDetail = tvLookDetail;
    this.viewVolume = viewVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, typed as RelativeLayout; the ten fields are all found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ControllerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds the root's layout params for that container
    // without adding the root to it. The addView step below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.controller_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any null result breaks out of this labeled block with id still set to the failed lookup,
    // skipping the constructor. The lookups stop at the first gap, so if both ads_controller_mute
    // and view_volume were absent, the error would name only ads_controller_mute.
    missingId: {
      id = R.id.ads_controller_back;
      ImageView adsControllerBack = ViewBindings.findChildViewById(rootView, id);
      if (adsControllerBack == null) {
        break missingId;
      }

      id = R.id.ads_controller_centerPlay;
      ImageView adsControllerCenterPlay = ViewBindings.findChildViewById(rootView, id);
      if (adsControllerCenterPlay == null) {
        break missingId;
      }

      id = R.id.ads_controller_countDown;
      TextView adsControllerCountDown = ViewBindings.findChildViewById(rootView, id);
      if (adsControllerCountDown == null) {
        break missingId;
      }

      id = R.id.ads_controller_enlarge;
      ImageView adsControllerEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (adsControllerEnlarge == null) {
        break missingId;
      }

      id = R.id.ads_controller_ly_bottom;
      LinearLayout adsControllerLyBottom = ViewBindings.findChildViewById(rootView, id);
      if (adsControllerLyBottom == null) {
        break missingId;
      }

      id = R.id.ads_controller_ly_top;
      RelativeLayout adsControllerLyTop = ViewBindings.findChildViewById(rootView, id);
      if (adsControllerLyTop == null) {
        break missingId;
      }

      id = R.id.ads_controller_mute;
      ImageView adsControllerMute = ViewBindings.findChildViewById(rootView, id);
      if (adsControllerMute == null) {
        break missingId;
      }

      id = R.id.ly_second;
      LinearLayout lySecond = ViewBindings.findChildViewById(rootView, id);
      if (lySecond == null) {
        break missingId;
      }

      id = R.id.tvLookDetail;
      CornerTextView tvLookDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDetail == null) {
        break missingId;
      }

      id = R.id.view_volume;
      PlayerSoundbarView viewVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewVolume == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; a different root type
      // throws ClassCastException here.
      return new ControllerAdsBinding((RelativeLayout) rootView, adsControllerBack,
          adsControllerCenterPlay, adsControllerCountDown, adsControllerEnlarge,
          adsControllerLyBottom, adsControllerLyTop, adsControllerMute, lySecond, tvLookDetail,
          viewVolume);
    }
    // Reached only via break. getResourceName turns the numeric id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
