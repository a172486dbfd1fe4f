/*
 * Binds the item_video_episode layout, whose root is a ConstraintLayout, to a DarkImageView and
 * two TextViews. The inflate methods inflate the layout and pass the root to bind, which may also
 * be called on a root inflated elsewhere. bind looks up the three children in order and returns a
 * binding only when each is found, so the public fields never hold null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemVideoEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DarkImageView itemVideoEpisodeCover;

  @NonNull
  public final TextView itemVideoEpisodeTime;

  @NonNull
  public final TextView itemVideoEpisodeTitle;

  private ItemVideoEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DarkImageView itemVideoEpisodeCover, @NonNull TextView itemVideoEpisodeTime,
      @NonNull TextView itemVideoEpisodeTitle) {
    this.rootView = rootView;
    this.itemVideoEpisodeCover = itemVideoEpisodeCover;
    this.itemVideoEpisodeTime = itemVideoEpisodeTime;
    this.itemVideoEpisodeTitle = itemVideoEpisodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root, which bind needs.
    // parent is used only for layout params until the manual addView.
    View root = inflater.inflate(R.layout.item_video_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEpisodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_video_episode_cover;
      DarkImageView itemVideoEpisodeCover = rootView.findViewById(id);
      if (itemVideoEpisodeCover == null) {
        break missingId;
      }

      id = R.id.item_video_episode_time;
      TextView itemVideoEpisodeTime = rootView.findViewById(id);
      if (itemVideoEpisodeTime == null) {
        break missingId;
      }

      id = R.id.item_video_episode_title;
      TextView itemVideoEpisodeTitle = rootView.findViewById(id);
      if (itemVideoEpisodeTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // even after all three views were found.
      return new ItemVideoEpisodeBinding((ConstraintLayout) rootView, itemVideoEpisodeCover,
          itemVideoEpisodeTime, itemVideoEpisodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
