/*
 * Gives typed access to a fixed set of child views of the tx_follow_video_palyer_controller_v1
 * layout, plus its RelativeLayout root. Callers either inflate the layout, which hands the new
 * root to bind, or call bind on a view that is already inflated. Bind looks up every child in one
 * fixed order and builds the object through the private constructor only when all of them are
 * found. A missing view makes bind throw, so a binding that exists always has every field set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.ChangeVideoSpeedLayout;
import com.tortemex.newvideo.widget.ClarityLayout;
import com.tortemex.newvideo.widget.RoundedMaskImageView;

public final class TxFollowVideoPalyerControllerV1Binding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the view it is given to RelativeLayout, so a layout with
   * another root class cannot be bound here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are final and assigned once in the constructor. Bind checks each
   * lookup for null first, so none of them is null on a binding that exists.
   */
  @NonNull
  public final TextView autoPlay;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final LinearLayout batteryTime;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final SeekBar bottomSeek;

  @NonNull
  public final ImageView centerStart;

  @NonNull
  public final LinearLayout changeBrightness;

  @NonNull
  public final ProgressBar changeBrightnessProgress;

  @NonNull
  public final LinearLayout changePosition;

  @NonNull
  public final TextView changePositionCurrent;

  @NonNull
  public final ProgressBar changePositionProgress;

  @NonNull
  public final LinearLayout changeVolume;

  @NonNull
  public final ProgressBar changeVolumeProgress;

  /**
   * ClarityLayout is a project widget, not a framework view, so its type is checked when bind
   * assigns the lookup result.
   */
  @NonNull
  public final ClarityLayout clarityLayout;

  @NonNull
  public final LinearLayout completed;

  @NonNull
  public final CheckBox controllerMute;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView fullScreen;

  /**
   * Like clarityLayout, this field's declared type is a project class, RoundedMaskImageView.
   */
  @NonNull
  public final RoundedMaskImageView image;

  @NonNull
  public final ImageView ivShared;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final CheckBox outControllerMute;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView replay;

  @NonNull
  public final TextView retry;

  /**
   * Held as a plain View, so a view of any class under the shadow id satisfies bind.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView share;

  @NonNull
  public final ImageView soundCover;

  @NonNull
  public final ImageView soundOrVideo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final ImageView tv;

  @NonNull
  public final ChangeVideoSpeedLayout videoSpeedLayout;

  /**
   * Private; bind is the only caller. Many parameters share a type (several TextViews, ImageViews
   * and LinearLayouts), so if two arguments of the same type were swapped here or in bind it would
   * still compile and the fields would silently point at the wrong views. Keep the order of
   * parameters, assignments and the call in bind the same.
   */
  private TxFollowVideoPalyerControllerV1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoPlay, @NonNull ImageView back, @NonNull ImageView battery,
      @NonNull LinearLayout batteryTime, @NonNull LinearLayout bottom,
      @NonNull SeekBar bottomSeek, @NonNull ImageView centerStart,
      @NonNull LinearLayout changeBrightness, @NonNull ProgressBar changeBrightnessProgress,
      @NonNull LinearLayout changePosition, @NonNull TextView changePositionCurrent,
      @NonNull ProgressBar changePositionProgress, @NonNull LinearLayout changeVolume,
      @NonNull ProgressBar changeVolumeProgress, @NonNull ClarityLayout clarityLayout,
      @NonNull LinearLayout completed, @NonNull CheckBox controllerMute,
      @NonNull LinearLayout error, @NonNull ImageView fullScreen,
      @NonNull RoundedMaskImageView image, @NonNull ImageView ivShared, @NonNull TextView length,
      @NonNull TextView loadText, @NonNull LinearLayout loading,
      @NonNull CheckBox outControllerMute, @NonNull TextView position,
      @NonNull TextView replay, @NonNull TextView retry, @NonNull View shadow,
      @NonNull TextView share, @NonNull ImageView soundCover, @NonNull ImageView soundOrVideo,
      @NonNull TextView time, @NonNull TextView title, @NonNull LinearLayout top,
      @NonNull ImageView tv, @NonNull ChangeVideoSpeedLayout videoSpeedLayout) {
    this.rootView = rootView;
    this.autoPlay = autoPlay;
    this.back = back;
    this.battery = battery;
    this.batteryTime = batteryTime;
    this.bottom = bottom;
    this.bottomSeek = bottomSeek;
    this.centerStart = centerStart;
    this.changeBrightness = changeBrightness;
    this.changeBrightnessProgress = changeBrightnessProgress;
    this.changePosition = changePosition;
    this.changePositionCurrent = changePositionCurrent;
    this.changePositionProgress = changePositionProgress;
    this.changeVolume = changeVolume;
    this.changeVolumeProgress = changeVolumeProgress;
    this.clarityLayout = clarityLayout;
    this.completed = completed;
    this.controllerMute = controllerMute;
    this.error = error;
    this.fullScreen = fullScreen;
    this.image = image;
    this.ivShared = ivShared;
    this.length = length;
    this.loadText = loadText;
    this.loading = loading;
    this.outControllerMute = outControllerMute;
    this.position = position;
    this.replay = replay;
    this.retry = retry;
    this.shadow = shadow;
    this.share = share;
    this.soundCover = soundCover;
    this.soundOrVideo = soundOrVideo;
    this.time = time;
    this.title = title;
    this.top = top;
    this.tv = tv;
    this.videoSpeedLayout = videoSpeedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxFollowVideoPalyerControllerV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left detached and the caller must add it to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxFollowVideoPalyerControllerV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root and not parent; bind
    // must search that root, not the parent. Attaching is done by hand below, which means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tx_follow_video_palyer_controller_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxFollowVideoPalyerControllerV1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // For example, if the layout lacked both battery and tv, the lookup for battery (third in
    // order) breaks out first. The message names only battery, and tv goes unreported until
    // battery is restored.
    missingId: {
      id = R.id.auto_play;
      TextView autoPlay = rootView.findViewById(id);
      if (autoPlay == null) {
        break missingId;
      }

      // This id comes from the com.elnonor.video R class, unlike every other lookup here. The
      // layout's back view has to carry the id from that class or bind fails on it.
      id = com.elnonor.video.R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.battery;
      ImageView battery = rootView.findViewById(id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_time;
      LinearLayout batteryTime = rootView.findViewById(id);
      if (batteryTime == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_seek;
      SeekBar bottomSeek = rootView.findViewById(id);
      if (bottomSeek == null) {
        break missingId;
      }

      id = R.id.center_start;
      ImageView centerStart = rootView.findViewById(id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.change_brightness;
      LinearLayout changeBrightness = rootView.findViewById(id);
      if (changeBrightness == null) {
        break missingId;
      }

      id = R.id.change_brightness_progress;
      ProgressBar changeBrightnessProgress = rootView.findViewById(id);
      if (changeBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.change_position;
      LinearLayout changePosition = rootView.findViewById(id);
      if (changePosition == null) {
        break missingId;
      }

      id = R.id.change_position_current;
      TextView changePositionCurrent = rootView.findViewById(id);
      if (changePositionCurrent == null) {
        break missingId;
      }

      id = R.id.change_position_progress;
      ProgressBar changePositionProgress = rootView.findViewById(id);
      if (changePositionProgress == null) {
        break missingId;
      }

      id = R.id.change_volume;
      LinearLayout changeVolume = rootView.findViewById(id);
      if (changeVolume == null) {
        break missingId;
      }

      id = R.id.change_volume_progress;
      ProgressBar changeVolumeProgress = rootView.findViewById(id);
      if (changeVolumeProgress == null) {
        break missingId;
      }

      // findViewById is generic, and the result is assigned straight to ClarityLayout. A view
      // under clarity_layout of another class therefore makes bind throw ClassCastException here
      // instead of the missing-view error.
      id = R.id.clarity_layout;
      ClarityLayout clarityLayout = rootView.findViewById(id);
      if (clarityLayout == null) {
        break missingId;
      }

      id = R.id.completed;
      LinearLayout completed = rootView.findViewById(id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.controller_mute;
      CheckBox controllerMute = rootView.findViewById(id);
      if (controllerMute == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = rootView.findViewById(id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.image;
      // The same type rule holds here: the view under the image id must be a RoundedMaskImageView
      // or the assignment throws ClassCastException.
      RoundedMaskImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_shared;
      ImageView ivShared = rootView.findViewById(id);
      if (ivShared == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = rootView.findViewById(id);
      if (length == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = rootView.findViewById(id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // This CheckBox is found under its own id, separate from controller_mute. The layout must
      // carry both ids, since either one missing fails bind.
      id = R.id.out_controller_mute;
      CheckBox outControllerMute = rootView.findViewById(id);
      if (outControllerMute == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      // Any View class passes this lookup, so only a missing id can fail it.
      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sound_cover;
      ImageView soundCover = rootView.findViewById(id);
      if (soundCover == null) {
        break missingId;
      }

      id = R.id.sound_or_video;
      ImageView soundOrVideo = rootView.findViewById(id);
      if (soundOrVideo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv;
      ImageView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.video_speed_layout;
      // This is the last lookup and has the same type rule as clarity_layout: the view must be a
      // ChangeVideoSpeedLayout.
      ChangeVideoSpeedLayout videoSpeedLayout = rootView.findViewById(id);
      if (videoSpeedLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast can still fail if the root is not a
      // RelativeLayout, even when every child id is present.
      return new TxFollowVideoPalyerControllerV1Binding((RelativeLayout) rootView, autoPlay, back,
          battery, batteryTime, bottom, bottomSeek, centerStart, changeBrightness,
          changeBrightnessProgress, changePosition, changePositionCurrent, changePositionProgress,
          changeVolume, changeVolumeProgress, clarityLayout, completed, controllerMute, error,
          fullScreen, image, ivShared, length, loadText, loading, outControllerMute, position,
          replay, retry, shadow, share, soundCover, soundOrVideo, time, title, top, tv,
          videoSpeedLayout);
    }
    // The name is resolved through the root view's Resources and comes back in package:type/entry
    // form, so the message tells the maintainer which layout entry to add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
