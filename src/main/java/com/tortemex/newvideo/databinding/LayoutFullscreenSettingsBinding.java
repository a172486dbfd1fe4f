/*
 * Binds a LinearLayout root to six LinearLayout children, each found by ID once, at bind time. The
 * static inflate methods build the tree and forward its root to bind. bind checks the six IDs in
 * sequence and either builds the binding or throws for the first one that is absent. Because every
 * child is resolved before the private constructor runs, no field of a returned instance is null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class LayoutFullscreenSettingsBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. bind casts the given view to LinearLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fullscreenSettingsCooylink;

  @NonNull
  public final LinearLayout fullscreenSettingsSina;

  @NonNull
  public final LinearLayout fullscreenSettingsWechat;

  @NonNull
  public final LinearLayout fullscreenSettingsWechatMoment;

  @NonNull
  public final LinearLayout playerSettingsAutoStopLayout;

  @NonNull
  public final LinearLayout playerSettingsSubtitleStyleLayout;

  /**
   * Receives views that bind has already checked and stores them unchanged. It performs no lookups
   * or checks of its own.
   */
  private LayoutFullscreenSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fullscreenSettingsCooylink,
      @NonNull LinearLayout fullscreenSettingsSina, @NonNull LinearLayout fullscreenSettingsWechat,
      @NonNull LinearLayout fullscreenSettingsWechatMoment,
      @NonNull LinearLayout playerSettingsAutoStopLayout,
      @NonNull LinearLayout playerSettingsSubtitleStyleLayout) {
    this.rootView = rootView;
    this.fullscreenSettingsCooylink = fullscreenSettingsCooylink;
    this.fullscreenSettingsSina = fullscreenSettingsSina;
    this.fullscreenSettingsWechat = fullscreenSettingsWechat;
    this.fullscreenSettingsWechatMoment = fullscreenSettingsWechatMoment;
    this.playerSettingsAutoStopLayout = playerSettingsAutoStopLayout;
    this.playerSettingsSubtitleStyleLayout = playerSettingsSubtitleStyleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Keeping attach false makes the inflater return the
    // layout root rather than the parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.layout_fullscreen_settings, parent, false);
    // Attaching is done by hand here. It requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscreenSettingsBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path can report which view was missing.
    int id;
    // The first null lookup breaks out of this block, and later IDs are skipped. The only way past
    // the block is that break, because the block ends in a return.
    missingId: {
      id = R.id.fullscreen_settings_cooylink;
      LinearLayout fullscreenSettingsCooylink = rootView.findViewById(id);
      if (fullscreenSettingsCooylink == null) {
        break missingId;
      }

      id = R.id.fullscreen_settings_sina;
      LinearLayout fullscreenSettingsSina = rootView.findViewById(id);
      if (fullscreenSettingsSina == null) {
        break missingId;
      }

      id = R.id.fullscreen_settings_wechat;
      LinearLayout fullscreenSettingsWechat = rootView.findViewById(id);
      if (fullscreenSettingsWechat == null) {
        break missingId;
      }

      id = R.id.fullscreen_settings_wechat_moment;
      LinearLayout fullscreenSettingsWechatMoment = rootView.findViewById(id);
      if (fullscreenSettingsWechatMoment == null) {
        break missingId;
      }

      id = R.id.player_settings_auto_stop_layout;
      LinearLayout playerSettingsAutoStopLayout = rootView.findViewById(id);
      if (playerSettingsAutoStopLayout == null) {
        break missingId;
      }

      id = R.id.player_settings_subtitle_style_layout;
      LinearLayout playerSettingsSubtitleStyleLayout = rootView.findViewById(id);
      if (playerSettingsSubtitleStyleLayout == null) {
        break missingId;
      }

      return new LayoutFullscreenSettingsBinding((LinearLayout) rootView,
          fullscreenSettingsCooylink, fullscreenSettingsSina, fullscreenSettingsWechat,
          fullscreenSettingsWechatMoment, playerSettingsAutoStopLayout,
          playerSettingsSubtitleStyleLayout);
    }
    // Converts the failed ID into its resource name. For example, a missing
    // player_settings_auto_stop_layout produces a message ending in
    // id/player_settings_auto_stop_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
