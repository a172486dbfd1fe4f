/*
 * Binds the layout_danma_setting layout, whose root is a ScrollView, to thirteen child views. Four
 * settings are each made of a BubbleSeekBar, a label TextView and a value TextView, and there is
 * one restore-default TextView. Both inflate overloads inflate the layout and call bind. bind
 * looks up all thirteen ids in field order and passes them to the private constructor. Any missing
 * id stops bind with a NullPointerException naming that id. No code here ties a bar to its value
 * view; callers must keep each group in step themselves.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.xw.repo.BubbleSeekBar;

public final class LayoutDanmaSettingBinding implements ViewBinding {
  /**
   * The root is a ScrollView, not a ConstraintLayout as in the item bindings. getRoot narrows
   * ViewBinding's View return type to ScrollView, so callers can use scroll methods without a
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each setting uses a bar, text and value triple with a shared name prefix. This binding only
   * holds the references and never reads or writes their values.
   */
  @NonNull
  public final BubbleSeekBar danmaSettingDanmaSizeBar;

  @NonNull
  public final TextView danmaSettingDanmaSizeText;

  @NonNull
  public final TextView danmaSettingDanmaSizeValue;

  @NonNull
  public final BubbleSeekBar danmaSettingDisplayRowsBar;

  @NonNull
  public final TextView danmaSettingDisplayRowsText;

  @NonNull
  public final TextView danmaSettingDisplayRowsValue;

  @NonNull
  public final BubbleSeekBar danmaSettingOpacityBar;

  @NonNull
  public final TextView danmaSettingOpacityText;

  @NonNull
  public final TextView danmaSettingOpacityValue;

  /**
   * This is the only view with no bar or value partner. bind looks it up after the opacity group
   * and before the rolling-speed group.
   */
  @NonNull
  public final TextView danmaSettingRestoreDefault;

  @NonNull
  public final BubbleSeekBar danmaSettingRollingSpeedBar;

  @NonNull
  public final TextView danmaSettingRollingSpeedText;

  @NonNull
  public final TextView danmaSettingRollingSpeedValue;

  private LayoutDanmaSettingBinding(@NonNull ScrollView rootView,
      @NonNull BubbleSeekBar danmaSettingDanmaSizeBar,
      @NonNull TextView danmaSettingDanmaSizeText, @NonNull TextView danmaSettingDanmaSizeValue,
      @NonNull BubbleSeekBar danmaSettingDisplayRowsBar,
      @NonNull TextView danmaSettingDisplayRowsText,
      @NonNull TextView danmaSettingDisplayRowsValue,
      @NonNull BubbleSeekBar danmaSettingOpacityBar, @NonNull TextView danmaSettingOpacityText,
      @NonNull TextView danmaSettingOpacityValue, @NonNull TextView danmaSettingRestoreDefault,
      @NonNull BubbleSeekBar danmaSettingRollingSpeedBar,
      @NonNull TextView danmaSettingRollingSpeedText,
      @NonNull TextView danmaSettingRollingSpeedValue) {
    this.rootView = rootView;
    this.danmaSettingDanmaSizeBar = danmaSettingDanmaSizeBar;
    this.danmaSettingDanmaSizeText = danmaSettingDanmaSizeText;
    this.danmaSettingDanmaSizeValue = danmaSettingDanmaSizeValue;
    this.danmaSettingDisplayRowsBar = danmaSettingDisplayRowsBar;
    this.danmaSettingDisplayRowsText = danmaSettingDisplayRowsText;
    this.danmaSettingDisplayRowsValue = danmaSettingDisplayRowsValue;
    this.danmaSettingOpacityBar = danmaSettingOpacityBar;
    this.danmaSettingOpacityText = danmaSettingOpacityText;
    this.danmaSettingOpacityValue = danmaSettingOpacityValue;
    this.danmaSettingRestoreDefault = danmaSettingRestoreDefault;
    this.danmaSettingRollingSpeedBar = danmaSettingRollingSpeedBar;
    this.danmaSettingRollingSpeedText = danmaSettingRollingSpeedText;
    this.danmaSettingRollingSpeedValue = danmaSettingRollingSpeedValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout params. attachToParent set to true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_danma_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmaSettingBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with id set to the missing view.
    int id;
    missingId: {
      // The thirteen lookups run in field order. If both danma_setting_opacity_value and
      // danma_setting_rolling_speed_bar were missing, only the opacity value would be named, since
      // it comes first.
      id = R.id.danma_setting_danma_size_bar;
      BubbleSeekBar danmaSettingDanmaSizeBar = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingDanmaSizeBar == null) {
        break missingId;
      }

      id = R.id.danma_setting_danma_size_text;
      TextView danmaSettingDanmaSizeText = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingDanmaSizeText == null) {
        break missingId;
      }

      id = R.id.danma_setting_danma_size_value;
      TextView danmaSettingDanmaSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingDanmaSizeValue == null) {
        break missingId;
      }

      // Each lookup's declared type is applied through a generic cast. A view under this id that
      // is not a BubbleSeekBar throws ClassCastException instead of the missing-id exception.
      id = R.id.danma_setting_display_rows_bar;
      BubbleSeekBar danmaSettingDisplayRowsBar = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingDisplayRowsBar == null) {
        break missingId;
      }

      id = R.id.danma_setting_display_rows_text;
      TextView danmaSettingDisplayRowsText = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingDisplayRowsText == null) {
        break missingId;
      }

      id = R.id.danma_setting_display_rows_value;
      TextView danmaSettingDisplayRowsValue = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingDisplayRowsValue == null) {
        break missingId;
      }

      id = R.id.danma_setting_opacity_bar;
      BubbleSeekBar danmaSettingOpacityBar = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingOpacityBar == null) {
        break missingId;
      }

      id = R.id.danma_setting_opacity_text;
      TextView danmaSettingOpacityText = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingOpacityText == null) {
        break missingId;
      }

      id = R.id.danma_setting_opacity_value;
      TextView danmaSettingOpacityValue = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingOpacityValue == null) {
        break missingId;
      }

      id = R.id.danma_setting_restore_default;
      TextView danmaSettingRestoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingRestoreDefault == null) {
        break missingId;
      }

      id = R.id.danma_setting_rolling_speed_bar;
      BubbleSeekBar danmaSettingRollingSpeedBar = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingRollingSpeedBar == null) {
        break missingId;
      }

      id = R.id.danma_setting_rolling_speed_text;
      TextView danmaSettingRollingSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingRollingSpeedText == null) {
        break missingId;
      }

      id = R.id.danma_setting_rolling_speed_value;
      TextView danmaSettingRollingSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (danmaSettingRollingSpeedValue == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all children are found. A root of any other
      // class throws ClassCastException here.
      return new LayoutDanmaSettingBinding((ScrollView) rootView, danmaSettingDanmaSizeBar,
          danmaSettingDanmaSizeText, danmaSettingDanmaSizeValue, danmaSettingDisplayRowsBar,
          danmaSettingDisplayRowsText, danmaSettingDisplayRowsValue, danmaSettingOpacityBar,
          danmaSettingOpacityText, danmaSettingOpacityValue, danmaSettingRestoreDefault,
          danmaSettingRollingSpeedBar, danmaSettingRollingSpeedText, danmaSettingRollingSpeedValue);
    }
    // This is reached only by a break. The message gives the full package:type/name form of the
    // first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
