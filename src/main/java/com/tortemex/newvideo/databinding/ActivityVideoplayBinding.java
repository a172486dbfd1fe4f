/*
 * Wraps a layout whose root view is itself the video player, so the binding holds that one view
 * under two names and looks up no children. inflate builds the layout and passes it to bind, which
 * checks the root for null and casts it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;

public final class ActivityVideoplayBinding implements ViewBinding {
  @NonNull
  private final NiceVideoPlayer rootView;

  @NonNull
  public final NiceVideoPlayer player;

  private ActivityVideoplayBinding(@NonNull NiceVideoPlayer rootView,
      @NonNull NiceVideoPlayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public NiceVideoPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_videoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoplayBinding bind(@NonNull View rootView) {
    // Explicit null check, since there are no lookups that would fail first; the message names
    // only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The player is the root, so a root of any other type throws ClassCastException here.
    NiceVideoPlayer player = (NiceVideoPlayer) rootView;

    return new ActivityVideoplayBinding((NiceVideoPlayer) rootView, player);
  }
}
