/*
 * Inflates or binds the view_soundbar_inplayer layout and exposes its RelativeLayout root with two
 * required children, a volume icon and a progress bar. Both inflate overloads pass through bind,
 * which throws a NullPointerException naming the first child it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ViewSoundbarInplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final ProgressBar volumeProgressbar;

  private ViewSoundbarInplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVolume, @NonNull ProgressBar volumeProgressbar) {
    this.rootView = rootView;
    this.ivVolume = ivVolume;
    this.volumeProgressbar = volumeProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoundbarInplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned standalone and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoundbarInplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_soundbar_inplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoundbarInplayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The icon is checked before the progress bar, so when both are missing the exception names
    // iv_volume.
    missingId: {
      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.volume_progressbar;
      ProgressBar volumeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressbar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root element.
      return new ViewSoundbarInplayerBinding((RelativeLayout) rootView, ivVolume, volumeProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
