/*
 * Collects the controls of R.layout.controller_tv_screen_mode into final fields beneath a
 * RelativeLayout root: two FengTextViews, four TextViews, two ImageViews, a SeekBar and a
 * RelativeLayout. Callers either inflate a fresh copy or call bind on a root they already have.
 * Both routes end in bind, which resolves the ten ids one after another and throws on the first
 * one that is absent, so a returned binding has every field filled.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ControllerTvScreenModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FengTextView controllerDeviceName;

  @NonNull
  public final TextView controllerTvChange;

  @NonNull
  public final TextView controllerTvClarity;

  @NonNull
  public final TextView controllerTvDuration;

  @NonNull
  public final ImageView controllerTvExit;

  @NonNull
  public final TextView controllerTvPosition;

  @NonNull
  public final FengTextView controllerTvScreening;

  @NonNull
  public final SeekBar controllerTvSeekbar;

  @NonNull
  public final RelativeLayout llTvScreen;

  @NonNull
  public final ImageView tvScreenBack;

  /**
   * Only bind invokes this, and only once all ten views are non-null, so no field here is ever
   * null after construction.
   */
  private ControllerTvScreenModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FengTextView controllerDeviceName, @NonNull TextView controllerTvChange,
      @NonNull TextView controllerTvClarity, @NonNull TextView controllerTvDuration,
      @NonNull ImageView controllerTvExit, @NonNull TextView controllerTvPosition,
      @NonNull FengTextView controllerTvScreening, @NonNull SeekBar controllerTvSeekbar,
      @NonNull RelativeLayout llTvScreen, @NonNull ImageView tvScreenBack) {
    this.rootView = rootView;
    this.controllerDeviceName = controllerDeviceName;
    this.controllerTvChange = controllerTvChange;
    this.controllerTvClarity = controllerTvClarity;
    this.controllerTvDuration = controllerTvDuration;
    this.controllerTvExit = controllerTvExit;
    this.controllerTvPosition = controllerTvPosition;
    this.controllerTvScreening = controllerTvScreening;
    this.controllerTvSeekbar = controllerTvSeekbar;
    this.llTvScreen = llTvScreen;
    this.tvScreenBack = tvScreenBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object bind was given, cast to RelativeLayout; it is the view to add to a hierarchy
    // when inflate ran detached.
    return rootView;
  }

  @NonNull
  public static ControllerTvScreenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): there is no parent to size layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerTvScreenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but with a parent still applies that parent's layout
    // params to the root. When attachToParent is true the root is added by addView, which throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.controller_tv_screen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerTvScreenModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run from controller_device_name to tv_screen_back, and a null result breaks here
    // with id naming that view. For example, with controller_tv_seekbar missing, the seven checks
    // before it pass, the remaining two are never tried, and the exception names
    // controller_tv_seekbar.
    missingId: {
      id = R.id.controller_device_name;
      FengTextView controllerDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (controllerDeviceName == null) {
        break missingId;
      }

      id = R.id.controller_tv_change;
      TextView controllerTvChange = ViewBindings.findChildViewById(rootView, id);
      if (controllerTvChange == null) {
        break missingId;
      }

      id = R.id.controller_tv_clarity;
      TextView controllerTvClarity = ViewBindings.findChildViewById(rootView, id);
      if (controllerTvClarity == null) {
        break missingId;
      }

      id = R.id.controller_tv_duration;
      TextView controllerTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (controllerTvDuration == null) {
        break missingId;
      }

      id = R.id.controller_tv_exit;
      ImageView controllerTvExit = ViewBindings.findChildViewById(rootView, id);
      if (controllerTvExit == null) {
        break missingId;
      }

      id = R.id.controller_tv_position;
      TextView controllerTvPosition = ViewBindings.findChildViewById(rootView, id);
      if (controllerTvPosition == null) {
        break missingId;
      }

      id = R.id.controller_tv_screening;
      FengTextView controllerTvScreening = ViewBindings.findChildViewById(rootView, id);
      if (controllerTvScreening == null) {
        break missingId;
      }

      id = R.id.controller_tv_seekbar;
      SeekBar controllerTvSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (controllerTvSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_tv_screen;
      RelativeLayout llTvScreen = ViewBindings.findChildViewById(rootView, id);
      if (llTvScreen == null) {
        break missingId;
      }

      id = R.id.tv_screen_back;
      ImageView tvScreenBack = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenBack == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even though
      // every child was found.
      return new ControllerTvScreenModeBinding((RelativeLayout) rootView, controllerDeviceName,
          controllerTvChange, controllerTvClarity, controllerTvDuration, controllerTvExit,
          controllerTvPosition, controllerTvScreening, controllerTvSeekbar, llTvScreen,
          tvScreenBack);
    }
    // Only reached by break. getResourceName gives the full resource name of the missing id, which
    // concat appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
