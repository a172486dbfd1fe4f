/*
 * Wraps the hot-point player layout, whose root view is itself the NiceVideoPlayerV3, so there are
 * no child lookups. inflate builds the view and passes it to bind, which checks for null and
 * casts; getRoot and playerHotPoint then return the same player object.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;

public final class ItemHotpointV6PlayerBinding implements ViewBinding {
  @NonNull
  private final NiceVideoPlayerV3 rootView;

  @NonNull
  public final NiceVideoPlayerV3 playerHotPoint;

  private ItemHotpointV6PlayerBinding(@NonNull NiceVideoPlayerV3 rootView,
      @NonNull NiceVideoPlayerV3 playerHotPoint) {
    this.rootView = rootView;
    this.playerHotPoint = playerHotPoint;
  }

  @Override
  @NonNull
  public NiceVideoPlayerV3 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotpointV6PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotpointV6PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false with a parent gives the root layout params from that parent; attaching, when
    // asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hotpoint_v6_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotpointV6PlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here; no id is looked up, so there is no
    // missing-view message.
    NiceVideoPlayerV3 playerHotPoint = (NiceVideoPlayerV3) rootView;

    return new ItemHotpointV6PlayerBinding((NiceVideoPlayerV3) rootView, playerHotPoint);
  }
}
