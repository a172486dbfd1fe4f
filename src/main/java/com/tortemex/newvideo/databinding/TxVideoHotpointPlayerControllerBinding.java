/*
 * Binds the player controller layout to typed view references. inflate turns the layout resource
 * into a view tree, optionally attaches it to a parent, and hands the root to bind. bind looks up
 * forty-four views by id and passes them to the private constructor. A binding is only ever
 * produced with every field filled, so callers may use any field without null checks. If an id is
 * absent from the tree, bind throws rather than returning a partial object, and a view of the
 * wrong class under an expected id fails with a cast error.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tortemex.newvideo.widget.ChangeSubTitleLayout;
import com.tortemex.newvideo.widget.ChangeVideoSpeedLayout;
import com.tortemex.newvideo.widget.ClarityLayout;
import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.widget.PlayerFullScreenSettingsLayout;

/**
 * Instances only hold references: every field is final and set once in the constructor, and the
 * views stay part of the tree rooted at rootView.
 */
public final class TxVideoHotpointPlayerControllerBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; getRoot exposes it, and the cast in bind guarantees the
   * layout's top element is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout bottomOtherControlLayout;

  /**
   * One of two SeekBar fields: this one comes from id bottom_seek and the other from id seek, so
   * renaming either id in the layout breaks only its own lookup.
   */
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
  public final TextView changeSubtitle;

  /**
   * Typed as the project's ChangeSubTitleLayout, so the view under changeSubtitle_layout must be
   * that class or a subclass; a plain layout there makes bind fail with ClassCastException.
   */
  @NonNull
  public final ChangeSubTitleLayout changeSubtitleLayout;

  @NonNull
  public final LinearLayout changeVolume;

  @NonNull
  public final ProgressBar changeVolumeProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final ClarityLayout clarityLayout;

  @NonNull
  public final LinearLayout completed;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView exitFullScreen;

  @NonNull
  public final ImageView fullScreen;

  /**
   * Typed as DarkImageView from the com.elnonor.commonui package; the view with id image must be
   * an instance of it for bind to succeed.
   */
  @NonNull
  public final DarkImageView image;

  @NonNull
  public final ImageView ivShared;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final PlayerFullScreenSettingsLayout playerFullscreenSettings;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView replay;

  @NonNull
  public final TextView retry;

  @NonNull
  public final SeekBar seek;

  /**
   * Declared as plain View, so any view class under id shadow satisfies bind; only the presence of
   * the id is checked.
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
  public final TextView videoSpeed;

  @NonNull
  public final ChangeVideoSpeedLayout videoSpeedLayout;

  /**
   * Private, so bind is the only caller and every argument has already been null-checked. Many
   * parameters share a type, such as the TextViews and LinearLayouts, so two swapped arguments in
   * the call at the end of bind would still compile and cross-wire the fields; the order here and
   * there must match.
   */
  private TxVideoHotpointPlayerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoPlay, @NonNull ImageView back, @NonNull ImageView battery,
      @NonNull LinearLayout batteryTime, @NonNull LinearLayout bottom,
      @NonNull LinearLayout bottomOtherControlLayout, @NonNull SeekBar bottomSeek,
      @NonNull ImageView centerStart, @NonNull LinearLayout changeBrightness,
      @NonNull ProgressBar changeBrightnessProgress, @NonNull LinearLayout changePosition,
      @NonNull TextView changePositionCurrent, @NonNull ProgressBar changePositionProgress,
      @NonNull TextView changeSubtitle, @NonNull ChangeSubTitleLayout changeSubtitleLayout,
      @NonNull LinearLayout changeVolume, @NonNull ProgressBar changeVolumeProgress,
      @NonNull TextView clarity, @NonNull ClarityLayout clarityLayout,
      @NonNull LinearLayout completed, @NonNull TextView duration, @NonNull LinearLayout error,
      @NonNull ImageView exitFullScreen, @NonNull ImageView fullScreen, @NonNull DarkImageView image,
      @NonNull ImageView ivShared, @NonNull TextView length, @NonNull TextView loadText,
      @NonNull LinearLayout loading,
      @NonNull PlayerFullScreenSettingsLayout playerFullscreenSettings,
      @NonNull TextView position, @NonNull TextView replay, @NonNull TextView retry,
      @NonNull SeekBar seek, @NonNull View shadow, @NonNull TextView share,
      @NonNull ImageView soundCover, @NonNull ImageView soundOrVideo, @NonNull TextView time,
      @NonNull TextView title, @NonNull LinearLayout top, @NonNull ImageView tv,
      @NonNull TextView videoSpeed, @NonNull ChangeVideoSpeedLayout videoSpeedLayout) {
    this.rootView = rootView;
    this.autoPlay = autoPlay;
    this.back = back;
    this.battery = battery;
    this.batteryTime = batteryTime;
    this.bottom = bottom;
    this.bottomOtherControlLayout = bottomOtherControlLayout;
    this.bottomSeek = bottomSeek;
    this.centerStart = centerStart;
    this.changeBrightness = changeBrightness;
    this.changeBrightnessProgress = changeBrightnessProgress;
    this.changePosition = changePosition;
    this.changePositionCurrent = changePositionCurrent;
    this.changePositionProgress = changePositionProgress;
    this.changeSubtitle = changeSubtitle;
    this.changeSubtitleLayout = changeSubtitleLayout;
    this.changeVolume = changeVolume;
    this.changeVolumeProgress = changeVolumeProgress;
    this.clarity = clarity;
    this.clarityLayout = clarityLayout;
    this.completed = completed;
    this.duration = duration;
    this.error = error;
    this.exitFullScreen = exitFullScreen;
    this.fullScreen = fullScreen;
    this.image = image;
    this.ivShared = ivShared;
    this.length = length;
    this.loadText = loadText;
    this.loading = loading;
    this.playerFullscreenSettings = playerFullscreenSettings;
    this.position = position;
    this.replay = replay;
    this.retry = retry;
    this.seek = seek;
    this.shadow = shadow;
    this.share = share;
    this.soundCover = soundCover;
    this.soundOrVideo = soundOrVideo;
    this.time = time;
    this.title = title;
    this.top = top;
    this.tv = tv;
    this.videoSpeed = videoSpeed;
    this.videoSpeedLayout = videoSpeedLayout;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed narrower than the View that
   * ViewBinding declares, so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout_ attributes have nothing to resolve
   * against and the caller must supply layout params when adding the root somewhere.
   */
  @NonNull
  public static TxVideoHotpointPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxVideoHotpointPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // the parent's type, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.tx_video_hotpoint_player_controller, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added before bind runs, so if bind then throws, the view stays in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing id, so only one id is reported even
   * when several are missing; for example, a tree lacking both auto_play and battery reports
   * auto_play.
   */
  @NonNull
  public static TxVideoHotpointPlayerControllerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // break missingId leaves the labeled block and skips the return, landing on the throw with id
    // still holding the failing resource id. The label and the String of the same name below live
    // in separate namespaces and do not clash.
    missingId: {
      id = R.id.auto_play;
      // findViewById checks rootView itself and then its descendants. The generic result is cast
      // to TextView on assignment, so a view of another class under auto_play throws
      // ClassCastException here rather than yielding null.
      TextView autoPlay = rootView.findViewById(id);
      if (autoPlay == null) {
        break missingId;
      }

      // This id comes from the com.elnonor.video R class, unlike the others, which use
      // com.tortemex.newvideo.R. The back view in the layout must carry that id.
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

      id = R.id.bottom_other_control_layout;
      LinearLayout bottomOtherControlLayout = rootView.findViewById(id);
      if (bottomOtherControlLayout == null) {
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

      // These two ids are written in camelCase, unlike the snake_case ids around them; the layout
      // must declare exactly changeSubtitle and changeSubtitle_layout, or the lookup returns null.
      id = R.id.changeSubtitle;
      TextView changeSubtitle = rootView.findViewById(id);
      if (changeSubtitle == null) {
        break missingId;
      }

      id = R.id.changeSubtitle_layout;
      ChangeSubTitleLayout changeSubtitleLayout = rootView.findViewById(id);
      if (changeSubtitleLayout == null) {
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

      id = R.id.clarity;
      TextView clarity = rootView.findViewById(id);
      if (clarity == null) {
        break missingId;
      }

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

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.exit_full_screen;
      ImageView exitFullScreen = rootView.findViewById(id);
      if (exitFullScreen == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = rootView.findViewById(id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.image;
      DarkImageView image = rootView.findViewById(id);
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

      id = R.id.player_fullscreen_settings;
      PlayerFullScreenSettingsLayout playerFullscreenSettings = rootView.findViewById(id);
      if (playerFullscreenSettings == null) {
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

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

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

      id = R.id.video_speed;
      TextView videoSpeed = rootView.findViewById(id);
      if (videoSpeed == null) {
        break missingId;
      }

      id = R.id.video_speed_layout;
      ChangeVideoSpeedLayout videoSpeedLayout = rootView.findViewById(id);
      if (videoSpeedLayout == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The cast requires the root passed to bind to
      // be a RelativeLayout; any other root type throws ClassCastException even though every id
      // check has passed.
      return new TxVideoHotpointPlayerControllerBinding((RelativeLayout) rootView, autoPlay, back,
          battery, batteryTime, bottom, bottomOtherControlLayout, bottomSeek, centerStart,
          changeBrightness, changeBrightnessProgress, changePosition, changePositionCurrent,
          changePositionProgress, changeSubtitle, changeSubtitleLayout, changeVolume,
          changeVolumeProgress, clarity, clarityLayout, completed, duration, error, exitFullScreen,
          fullScreen, image, ivShared, length, loadText, loading, playerFullscreenSettings,
          position, replay, retry, seek, shadow, share, soundCover, soundOrVideo, time, title, top,
          tv, videoSpeed, videoSpeedLayout);
    }
    // Turns the failing int id back into its full resource name in package:type/entry form, for
    // example one ending in id/auto_play when the first check fails, so the message names the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, in line with the @NonNull return: callers get either a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
