/*
 * Binds the view_audio_normal_window layout, a CardView root holding a Lottie animation view, to
 * typed fields. inflate creates the tree and passes it to bind. bind requires the
 * iv_normal_play_state child and otherwise throws with that id's resource name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.newvideo.R;

public final class ViewAudioNormalWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView ivNormalPlayState;

  /**
   * Never null, because it is the bound root itself and not a looked-up child.
   */
  @NonNull
  public final CardView lyNormal;

  private ViewAudioNormalWindowBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView ivNormalPlayState, @NonNull CardView lyNormal) {
    this.rootView = rootView;
    this.ivNormalPlayState = ivNormalPlayState;
    this.lyNormal = lyNormal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioNormalWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioNormalWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root is returned and added to parent only when
    // asked. That path needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_audio_normal_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioNormalWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_normal_play_state;
      LottieAnimationView ivNormalPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalPlayState == null) {
        break missingId;
      }

      // No lookup is made for lyNormal: it refers to the same CardView that getRoot returns. The
      // cast throws ClassCastException if the root is not a CardView.
      CardView lyNormal = (CardView) rootView;

      return new ViewAudioNormalWindowBinding((CardView) rootView, ivNormalPlayState, lyNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
