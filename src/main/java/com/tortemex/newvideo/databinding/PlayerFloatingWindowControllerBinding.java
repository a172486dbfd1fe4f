/*
 * Wraps the player_floating_window_controller layout: a RelativeLayout root with thirteen required
 * child views. These are image views, a SeekBar, a Lottie animation view, LinearLayout and
 * RelativeLayout groups, two TextViews and a plain View. Both inflate overloads end in bind, which
 * resolves the children one id at a time in field order. The holder is built only when all
 * thirteen are present; otherwise the first absent id is turned into its resource name and thrown
 * as a NullPointerException. Because the constructor is private and every field is final, a
 * returned instance always has all thirteen references set and never reassigns them.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.R;

public final class PlayerFloatingWindowControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SeekBar bottomSeek;

  @NonNull
  public final LottieAnimationView centerStart;

  @NonNull
  public final RelativeLayout completed;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final DarkImageView image;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout lyCompleteReplay;

  @NonNull
  public final TextView retry;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final View viewShadow;

  /**
   * The arguments are positional and many share a type. For example, error, loading and
   * lyCompleteReplay are all LinearLayout, and completed and top are both RelativeLayout, so
   * swapping any of them would compile but bind the wrong views.
   */
  private PlayerFloatingWindowControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull SeekBar bottomSeek,
      @NonNull LottieAnimationView centerStart, @NonNull RelativeLayout completed,
      @NonNull LinearLayout error, @NonNull ImageView fullScreen, @NonNull DarkImageView image,
      @NonNull TextView loadText, @NonNull LinearLayout loading,
      @NonNull LinearLayout lyCompleteReplay, @NonNull TextView retry, @NonNull RelativeLayout top,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.back = back;
    this.bottomSeek = bottomSeek;
    this.centerStart = centerStart;
    this.completed = completed;
    this.error = error;
    this.fullScreen = fullScreen;
    this.image = image;
    this.loadText = loadText;
    this.loading = loading;
    this.lyCompleteReplay = lyCompleteReplay;
    this.retry = retry;
    this.top = top;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFloatingWindowControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFloatingWindowControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and parent only supplies layout params. If attachToParent is
    // true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.player_floating_window_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFloatingWindowControllerBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // The thirteen lookups run in the order below. For example, if only retry is absent, the first
    // ten succeed, retry breaks out, and top and view_shadow are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_seek;
      SeekBar bottomSeek = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeek == null) {
        break missingId;
      }

      id = R.id.center_start;
      LottieAnimationView centerStart = ViewBindings.findChildViewById(rootView, id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.completed;
      RelativeLayout completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.image;
      // The result is assigned to DarkImageView without an explicit cast. A view of another class
      // under the id image throws ClassCastException here rather than the missing-view error.
      DarkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lyCompleteReplay;
      LinearLayout lyCompleteReplay = ViewBindings.findChildViewById(rootView, id);
      if (lyCompleteReplay == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root cast comes after all thirteen lookups. If the root is not a RelativeLayout and a
      // child is also missing, the missing-child exception is the one thrown.
      return new PlayerFloatingWindowControllerBinding((RelativeLayout) rootView, back, bottomSeek,
          centerStart, completed, error, fullScreen, image, loadText, loading, lyCompleteReplay,
          retry, top, viewShadow);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
