/*
 * Holds direct references to the views of the controller_live layout, so callers reach each one
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up twenty-one child views by id, fails on the first one that is absent, and otherwise
 * passes the root and every child to the private constructor. The result never changes after
 * creation: every reference is a final field set once, and getRoot returns the ConstraintLayout
 * the tree was bound from.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.ClarityLayout;
import com.elnonor.commonui.DarkImageView;

public final class ControllerLiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is one child of the root, found in bind by its id. None is null once
   * construction succeeds, because bind throws before reaching the constructor if any lookup
   * fails.
   */
  @NonNull
  public final LinearLayout changeBrightness;

  @NonNull
  public final ProgressBar changeBrightnessProgress;

  @NonNull
  public final LinearLayout changeVolume;

  @NonNull
  public final ProgressBar changeVolumeProgress;

  @NonNull
  public final LinearLayout controllerBottom;

  @NonNull
  public final ImageView controllerCenterPlayOrPause;

  @NonNull
  public final TextView controllerClarity;

  @NonNull
  public final ClarityLayout controllerClarityLayout;

  @NonNull
  public final LinearLayout controllerCompleteLayout;

  @NonNull
  public final TextView controllerCompleteLayoutText;

  @NonNull
  public final ImageView controllerFullScreen;

  @NonNull
  public final ImageView controllerLiveShare;

  @NonNull
  public final DarkImageView controllerPreImage;

  @NonNull
  public final LinearLayout controllerTop;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView retry;

  @NonNull
  public final ImageView soundOrVideo;

  @NonNull
  public final ImageView tv;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the call
   * at the end of bind: several neighbouring parameters share a type, so a swap would still
   * compile.
   */
  private ControllerLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changeBrightness, @NonNull ProgressBar changeBrightnessProgress,
      @NonNull LinearLayout changeVolume, @NonNull ProgressBar changeVolumeProgress,
      @NonNull LinearLayout controllerBottom, @NonNull ImageView controllerCenterPlayOrPause,
      @NonNull TextView controllerClarity, @NonNull ClarityLayout controllerClarityLayout,
      @NonNull LinearLayout controllerCompleteLayout,
      @NonNull TextView controllerCompleteLayoutText, @NonNull ImageView controllerFullScreen,
      @NonNull ImageView controllerLiveShare, @NonNull DarkImageView controllerPreImage,
      @NonNull LinearLayout controllerTop, @NonNull LinearLayout error, @NonNull ImageView ivBack,
      @NonNull TextView loadText, @NonNull LinearLayout loading, @NonNull TextView retry,
      @NonNull ImageView soundOrVideo, @NonNull ImageView tv) {
    this.rootView = rootView;
    this.changeBrightness = changeBrightness;
    this.changeBrightnessProgress = changeBrightnessProgress;
    this.changeVolume = changeVolume;
    this.changeVolumeProgress = changeVolumeProgress;
    this.controllerBottom = controllerBottom;
    this.controllerCenterPlayOrPause = controllerCenterPlayOrPause;
    this.controllerClarity = controllerClarity;
    this.controllerClarityLayout = controllerClarityLayout;
    this.controllerCompleteLayout = controllerCompleteLayout;
    this.controllerCompleteLayoutText = controllerCompleteLayoutText;
    this.controllerFullScreen = controllerFullScreen;
    this.controllerLiveShare = controllerLiveShare;
    this.controllerPreImage = controllerPreImage;
    this.controllerTop = controllerTop;
    this.error = error;
    this.ivBack = ivBack;
    this.loadText = loadText;
    this.loading = loading;
    this.retry = retry;
    this.soundOrVideo = soundOrVideo;
    this.tv = tv;
  }

  /**
   * Returns the same view bind received, so callers set it as content or add it to a container
   * themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent and the caller must attach it.
   */
  @NonNull
  public static ControllerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root afterwards, so bind receives the
   * layout root rather than the parent. When attachToParent is true, parent must be non-null,
   * since addView is called on it directly.
   */
  @NonNull
  public static ControllerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ControllerLiveBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it still holds the id that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block, skips the constructor and falls through
    // to the exception below. Views are checked in a fixed order and only the first missing id is
    // reported. For example, if change_volume is absent, the two lookups before it succeed and the
    // error names change_volume even if later ids are also missing.
    missingId: {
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

      id = R.id.controller_bottom;
      LinearLayout controllerBottom = rootView.findViewById(id);
      if (controllerBottom == null) {
        break missingId;
      }

      id = R.id.controller_centerPlayOrPause;
      ImageView controllerCenterPlayOrPause = rootView.findViewById(id);
      if (controllerCenterPlayOrPause == null) {
        break missingId;
      }

      id = R.id.controller_clarity;
      TextView controllerClarity = rootView.findViewById(id);
      if (controllerClarity == null) {
        break missingId;
      }

      id = R.id.controller_clarity_layout;
      ClarityLayout controllerClarityLayout = rootView.findViewById(id);
      if (controllerClarityLayout == null) {
        break missingId;
      }

      id = R.id.controller_completeLayout;
      LinearLayout controllerCompleteLayout = rootView.findViewById(id);
      if (controllerCompleteLayout == null) {
        break missingId;
      }

      id = R.id.controller_completeLayout_text;
      TextView controllerCompleteLayoutText = rootView.findViewById(id);
      if (controllerCompleteLayoutText == null) {
        break missingId;
      }

      id = R.id.controller_fullScreen;
      ImageView controllerFullScreen = rootView.findViewById(id);
      if (controllerFullScreen == null) {
        break missingId;
      }

      id = R.id.controller_live_share;
      ImageView controllerLiveShare = rootView.findViewById(id);
      if (controllerLiveShare == null) {
        break missingId;
      }

      id = R.id.controller_preImage;
      DarkImageView controllerPreImage = rootView.findViewById(id);
      if (controllerPreImage == null) {
        break missingId;
      }

      id = R.id.controller_top;
      LinearLayout controllerTop = rootView.findViewById(id);
      if (controllerTop == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      // This id comes from com.elnonor.video.R, not this module's R class. It must still match a
      // view inside this layout, or binding fails here.
      id = com.elnonor.video.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.sound_or_video;
      ImageView soundOrVideo = rootView.findViewById(id);
      if (soundOrVideo == null) {
        break missingId;
      }

      id = R.id.tv;
      ImageView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new ControllerLiveBinding((ConstraintLayout) rootView, changeBrightness,
          changeBrightnessProgress, changeVolume, changeVolumeProgress, controllerBottom,
          controllerCenterPlayOrPause, controllerClarity, controllerClarityLayout,
          controllerCompleteLayout, controllerCompleteLayoutText, controllerFullScreen,
          controllerLiveShare, controllerPreImage, controllerTop, error, ivBack, loadText, loading,
          retry, soundOrVideo, tv);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, ending
    // for example in id/change_volume, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view therefore fails at bind time instead of on first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
