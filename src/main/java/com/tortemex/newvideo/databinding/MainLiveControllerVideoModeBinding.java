/*
 * Binds the video-mode live controller layout: a RelativeLayout root with error and loading
 * containers, a DarkImageView, a mute icon, loading and retry text views, and a CornerTextView.
 * bind resolves seven required ids in a fixed order and stops at the first absent one, so a
 * binding exists only when all seven are present. The inflate overloads create the tree from
 * R.layout.main_live_controller_video_mode and go through bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.R;

public final class MainLiveControllerVideoModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final DarkImageView image;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView retry;

  @NonNull
  public final CornerTextView tvEnterDetail;

  private MainLiveControllerVideoModeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout error, @NonNull DarkImageView image, @NonNull ImageView ivMute,
      @NonNull TextView loadText, @NonNull LinearLayout loading, @NonNull TextView retry,
      @NonNull CornerTextView tvEnterDetail) {
    this.rootView = rootView;
    this.error = error;
    this.image = image;
    this.ivMute = ivMute;
    this.loadText = loadText;
    this.loading = loading;
    this.retry = retry;
    this.tvEnterDetail = tvEnterDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLiveControllerVideoModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLiveControllerVideoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_live_controller_video_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLiveControllerVideoModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here decides the error message: if image and retry are both absent, the block
      // breaks at image, the second check, and retry is never looked up.
      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.image;
      DarkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      // loading and load_text are separate ids; load_text is checked first, so a layout missing
      // both reports load_text.
      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_enter_detail;
      CornerTextView tvEnterDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDetail == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all seven lookups, so a root of another type
      // passes every check and then fails here with ClassCastException.
      return new MainLiveControllerVideoModeBinding((RelativeLayout) rootView, error, image, ivMute,
          loadText, loading, retry, tvEnterDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
