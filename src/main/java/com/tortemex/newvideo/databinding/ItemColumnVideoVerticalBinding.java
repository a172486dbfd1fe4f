/*
 * Binds item_column_video_vertical, a LinearLayout row with a masked cover image, a Lottie playing
 * indicator, a program name, a title and two time texts. Either inflate overload ends in bind,
 * which resolves the six children in turn and fails fast on the first one absent. The returned
 * holder keeps final references, so callers update the row through its fields.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.RoundedMaskImageView;

public final class ItemColumnVideoVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedMaskImageView ivColumnVideoPic;

  @NonNull
  public final LottieAnimationView lottieVideoPlaying;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeVideoSmall;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so that each instance is produced by bind after all six lookups succeed.
   */
  private ItemColumnVideoVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedMaskImageView ivColumnVideoPic,
      @NonNull LottieAnimationView lottieVideoPlaying, @NonNull TextView tvProgramName,
      @NonNull TextView tvTime, @NonNull TextView tvTimeVideoSmall, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivColumnVideoPic = ivColumnVideoPic;
    this.lottieVideoPlaying = lottieVideoPlaying;
    this.tvProgramName = tvProgramName;
    this.tvTime = tvTime;
    this.tvTimeVideoSmall = tvTimeVideoSmall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColumnVideoVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColumnVideoVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent contribute layout params without
    // attaching. addView then attaches only on request, and a null parent with attachToParent true
    // would fail there.
    View root = inflater.inflate(R.layout.item_column_video_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColumnVideoVerticalBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block works as an early exit. Any break skips the constructor and lands on the
    // error path with id set to the last lookup attempted, e.g. R.id.tv_time if the program name
    // was found but tv_time was not.
    missingId: {
      id = R.id.iv_column_video_pic;
      RoundedMaskImageView ivColumnVideoPic = ViewBindings.findChildViewById(rootView, id);
      if (ivColumnVideoPic == null) {
        break missingId;
      }

      id = R.id.lottie_video_playing;
      LottieAnimationView lottieVideoPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lottieVideoPlaying == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_video_small;
      TextView tvTimeVideoSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVideoSmall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast is where a layout whose root is not a LinearLayout would fail.
      return new ItemColumnVideoVerticalBinding((LinearLayout) rootView, ivColumnVideoPic,
          lottieVideoPlaying, tvProgramName, tvTime, tvTimeVideoSmall, tvTitle);
    }
    // Converts the numeric id to its resource name, so the message shows a readable name instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
