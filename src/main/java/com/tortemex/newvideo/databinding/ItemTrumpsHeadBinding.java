/*
 * Holds typed references to the seven required children of the item_trumps_head layout, plus its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind searches for the views one by one in declaration order and either builds the instance or
 * throws, naming the first ID it could not find. Two of the children are kept as plain View, so
 * callers get only the base View API for them.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.widget.TVBorderView;

public final class ItemTrumpsHeadBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aceContainerBackground;

  @NonNull
  public final ImageView aceCoverBackground;

  @NonNull
  public final ImageView aceHeadImage;

  @NonNull
  public final TVBorderView acePlayerBorder;

  @NonNull
  public final View aceVideoBlockPlayer;

  @NonNull
  public final NiceVideoPlayer aceVideoPlayer;

  @NonNull
  public final TextView aceVideoTitle;

  private ItemTrumpsHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aceContainerBackground, @NonNull ImageView aceCoverBackground,
      @NonNull ImageView aceHeadImage, @NonNull TVBorderView acePlayerBorder,
      @NonNull View aceVideoBlockPlayer, @NonNull NiceVideoPlayer aceVideoPlayer,
      @NonNull TextView aceVideoTitle) {
    this.rootView = rootView;
    this.aceContainerBackground = aceContainerBackground;
    this.aceCoverBackground = aceCoverBackground;
    this.aceHeadImage = aceHeadImage;
    this.acePlayerBorder = acePlayerBorder;
    this.aceVideoBlockPlayer = aceVideoBlockPlayer;
    this.aceVideoPlayer = aceVideoPlayer;
    this.aceVideoTitle = aceVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrumpsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container, so a
    // caller that adds it to a parent later must supply suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrumpsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching, so the returned
    // root is the item view and not the parent.
    View root = inflater.inflate(R.layout.item_trumps_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrumpsHeadBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks only decides which ID the error names when several are missing; id
    // is overwritten before each lookup so it always holds the one that just failed.
    missingId: {
      id = R.id.ace_container_background;
      // findChildViewById searches below rootView but never matches rootView itself, so a required
      // ID placed on the root view would be reported as missing.
      View aceContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (aceContainerBackground == null) {
        break missingId;
      }

      id = R.id.ace_cover_background;
      ImageView aceCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (aceCoverBackground == null) {
        break missingId;
      }

      id = R.id.ace_head_image;
      ImageView aceHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (aceHeadImage == null) {
        break missingId;
      }

      id = R.id.ace_player_border;
      TVBorderView acePlayerBorder = ViewBindings.findChildViewById(rootView, id);
      if (acePlayerBorder == null) {
        break missingId;
      }

      id = R.id.ace_video_blockPlayer;
      View aceVideoBlockPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aceVideoBlockPlayer == null) {
        break missingId;
      }

      id = R.id.ace_video_player;
      NiceVideoPlayer aceVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aceVideoPlayer == null) {
        break missingId;
      }

      id = R.id.ace_video_title;
      TextView aceVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (aceVideoTitle == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null; the cast still throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemTrumpsHeadBinding((ConstraintLayout) rootView, aceContainerBackground,
          aceCoverBackground, aceHeadImage, acePlayerBorder, aceVideoBlockPlayer, aceVideoPlayer,
          aceVideoTitle);
    }
    // Reached only through a break, after which id holds the failed ID; its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
