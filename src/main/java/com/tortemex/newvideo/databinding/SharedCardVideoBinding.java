/*
 * Binds the shared_card_video layout, resolving eight children under a ConstraintLayout root: a
 * bottom container, two ImageViews, a RoundedImageView, three TextViews and a plain View. Callers
 * either inflate a fresh tree, optionally attaching it to a parent, or bind an existing one. Both
 * routes go through bind, which checks the ids one by one and constructs the holder only when
 * every lookup succeeded. Final public fields keep each reference fixed to that one tree.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class SharedCardVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sharedBottomContainer;

  @NonNull
  public final ImageView sharedCardVideoCover;

  @NonNull
  public final ImageView sharedCardVideoPeriod;

  /**
   * Must be a RoundedImageView in the layout, since bind assigns the generic lookup result to this
   * type and a mismatch throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView sharedCardVideoProgramAvatar;

  @NonNull
  public final TextView sharedCardVideoProgramTitle;

  @NonNull
  public final TextView sharedCardVideoTime;

  @NonNull
  public final TextView sharedCardVideoTitle;

  /**
   * Found by R.id.shared_line, which SharedCardMediaBinding also uses; each binding searches only
   * its own tree, so the shared id does not clash.
   */
  @NonNull
  public final View sharedLine;

  private SharedCardVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedBottomContainer, @NonNull ImageView sharedCardVideoCover,
      @NonNull ImageView sharedCardVideoPeriod,
      @NonNull RoundedImageView sharedCardVideoProgramAvatar,
      @NonNull TextView sharedCardVideoProgramTitle, @NonNull TextView sharedCardVideoTime,
      @NonNull TextView sharedCardVideoTitle, @NonNull View sharedLine) {
    this.rootView = rootView;
    this.sharedBottomContainer = sharedBottomContainer;
    this.sharedCardVideoCover = sharedCardVideoCover;
    this.sharedCardVideoPeriod = sharedCardVideoPeriod;
    this.sharedCardVideoProgramAvatar = sharedCardVideoProgramAvatar;
    this.sharedCardVideoProgramTitle = sharedCardVideoProgramTitle;
    this.sharedCardVideoTime = sharedCardVideoTime;
    this.sharedCardVideoTitle = sharedCardVideoTitle;
    this.sharedLine = sharedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the layout's own root for bind instead of parent; attaching is
    // then done with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shared_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order; with the cover and title both absent, id last holds
    // shared_card_video_cover, so that is the name reported.
    missingId: {
      id = R.id.shared_bottom_container;
      ConstraintLayout sharedBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedBottomContainer == null) {
        break missingId;
      }

      id = R.id.shared_card_video_cover;
      ImageView sharedCardVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardVideoCover == null) {
        break missingId;
      }

      id = R.id.shared_card_video_period;
      ImageView sharedCardVideoPeriod = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardVideoPeriod == null) {
        break missingId;
      }

      id = R.id.shared_card_video_program_avatar;
      RoundedImageView sharedCardVideoProgramAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardVideoProgramAvatar == null) {
        break missingId;
      }

      id = R.id.shared_card_video_program_title;
      TextView sharedCardVideoProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardVideoProgramTitle == null) {
        break missingId;
      }

      id = R.id.shared_card_video_time;
      TextView sharedCardVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardVideoTime == null) {
        break missingId;
      }

      id = R.id.shared_card_video_title;
      TextView sharedCardVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardVideoTitle == null) {
        break missingId;
      }

      id = R.id.shared_line;
      View sharedLine = ViewBindings.findChildViewById(rootView, id);
      if (sharedLine == null) {
        break missingId;
      }

      // Runs only when all eight views were found; the root cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new SharedCardVideoBinding((ConstraintLayout) rootView, sharedBottomContainer,
          sharedCardVideoCover, sharedCardVideoPeriod, sharedCardVideoProgramAvatar,
          sharedCardVideoProgramTitle, sharedCardVideoTime, sharedCardVideoTitle, sharedLine);
    }
    // Converts the failing id to its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
