/*
 * Binds the item_skeleton_hot_point layout, giving a rounded avatar image and two plain views for
 * the title and video areas next to its ConstraintLayout root. Inflation and binding are separate
 * steps. inflate builds the view tree and hands its root to bind, which resolves the three
 * children in a fixed order and fails fast if any is missing. A caller that already holds an
 * inflated view can call bind directly.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSkeletonHotPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView viewAvatar;

  /**
   * Typed only as View, so callers get size and visibility control but no widget-specific API.
   */
  @NonNull
  public final View viewTitle;

  @NonNull
  public final View viewVideo;

  private ItemSkeletonHotPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView viewAvatar, @NonNull View viewTitle, @NonNull View viewVideo) {
    this.rootView = rootView;
    this.viewAvatar = viewAvatar;
    this.viewTitle = viewTitle;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonHotPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonHotPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the returned view as the inflated layout root, not parent.
    View root = inflater.inflate(R.layout.item_skeleton_hot_point, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonHotPointBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run avatar, then title, then video. The first null breaks out with id still set
    // to that view's ID, so the later views are never searched.
    missingId: {
      id = R.id.view_avatar;
      RoundedImageView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.view_video;
      View viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemSkeletonHotPointBinding((ConstraintLayout) rootView, viewAvatar, viewTitle,
          viewVideo);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
