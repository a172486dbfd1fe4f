/*
 * Binds the fragment_mediaselector_videoplay layout, whose root is a ConstraintLayout. Inflate
 * builds the tree, then bind looks up four required child views by ID in a fixed order: ivPlay,
 * niceVideoPlayer, seekBar and tvTime. Bind constructs the binding only when all four are found,
 * so every public field is non-null. The first absent view stops bind with an exception naming its
 * ID.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;

public final class FragmentMediaselectorVideoplayBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final NiceVideoPlayer niceVideoPlayer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTime;

  private FragmentMediaselectorVideoplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlay, @NonNull NiceVideoPlayer niceVideoPlayer,
      @NonNull SeekBar seekBar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.niceVideoPlayer = niceVideoPlayer;
    this.seekBar = seekBar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaselectorVideoplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, returning a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaselectorVideoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for parent's type
    // without adding it; attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_mediaselector_videoplay, parent, false);
    // attachToParent set to true with a null parent throws, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaselectorVideoplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so id holds the ID of the
    // view that was not found.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.nice_video_player;
      NiceVideoPlayer niceVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (niceVideoPlayer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all four views are found; a root of any type other than ConstraintLayout
      // throws ClassCastException at this cast.
      return new FragmentMediaselectorVideoplayBinding((ConstraintLayout) rootView, ivPlay,
          niceVideoPlayer, seekBar, tvTime);
    }
    // Example: if iv_play and nice_video_player are found but seekBar is not, id is R.id.seekBar,
    // tvTime is never checked, and the message names a resource ending in id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
