/*
 * Binds the item_column_video layout, a LinearLayout root with a progress bar, a DarkImageView
 * picture, time and title texts, and a RelativeLayout status container. bind resolves the five
 * children by id in order and throws a NullPointerException naming the first one missing. The
 * inflate overloads only create the view tree and pass its root to bind. The picture's id comes
 * from another module's R class, so this binding depends on that module's ids as well as the app's
 * own.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemColumnVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar controllerSoundBeating;

  @NonNull
  public final DarkImageView ivColumnVideoPic;

  @NonNull
  public final TextView tvColumnVideoTime;

  @NonNull
  public final TextView tvColumnVideoTitle;

  @NonNull
  public final RelativeLayout viewStatus;

  /**
   * Reached only from bind once all five lookups have succeeded.
   */
  private ItemColumnVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar controllerSoundBeating, @NonNull DarkImageView ivColumnVideoPic,
      @NonNull TextView tvColumnVideoTime, @NonNull TextView tvColumnVideoTitle,
      @NonNull RelativeLayout viewStatus) {
    this.rootView = rootView;
    this.controllerSoundBeating = controllerSoundBeating;
    this.ivColumnVideoPic = ivColumnVideoPic;
    this.tvColumnVideoTime = tvColumnVideoTime;
    this.tvColumnVideoTitle = tvColumnVideoTitle;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColumnVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColumnVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView after inflation rather than by the inflater, so bind
    // always receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_column_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColumnVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The progress bar is checked first, so its absence is reported ahead of any other missing
      // view.
      id = R.id.controller_sound_beating;
      ProgressBar controllerSoundBeating = rootView.findViewById(id);
      if (controllerSoundBeating == null) {
        break missingId;
      }

      // This id is taken from com.elnonor.video.R, not the R imported above. The lookup finds
      // the view only if the layout uses that same id value.
      id = com.elnonor.video.R.id.iv_column_video_pic;
      DarkImageView ivColumnVideoPic = rootView.findViewById(id);
      if (ivColumnVideoPic == null) {
        break missingId;
      }

      id = R.id.tv_column_video_time;
      TextView tvColumnVideoTime = rootView.findViewById(id);
      if (tvColumnVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_column_video_title;
      TextView tvColumnVideoTitle = rootView.findViewById(id);
      if (tvColumnVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_status;
      RelativeLayout viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, and the cast fails with ClassCastException for any other
      // root.
      return new ItemColumnVideoBinding((LinearLayout) rootView, controllerSoundBeating,
          ivColumnVideoPic, tvColumnVideoTime, tvColumnVideoTitle, viewStatus);
    }
    // id here is whichever lookup broke out of the block, including the other module's picture id,
    // and getResourceName resolves it by value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
