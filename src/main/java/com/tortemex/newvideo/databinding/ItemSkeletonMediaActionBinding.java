/*
 * Binds the item_skeleton_media_action layout, which has the same shape as the hot-point skeleton
 * binding: a RoundedImageView avatar plus title and video views under a ConstraintLayout root.
 * inflate creates the views and delegates to bind. bind looks up each required child by ID and
 * either builds the binding with all three or throws, naming the first ID it could not find. The
 * instance keeps no state beyond these final view references.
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

public final class ItemSkeletonMediaActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView viewAvatar;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final View viewVideo;

  private ItemSkeletonMediaActionBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSkeletonMediaActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonMediaActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The layout is inflated unattached, so bind receives the layout's root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.item_skeleton_media_action, parent, false);
    // parent is dereferenced only on this path, so a null parent is accepted as long as
    // attachToRoot is false.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonMediaActionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor call to the throw below. Because id is
    // reassigned before each lookup, if avatar and title are found but video is not, the error
    // reports view_video.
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

      // All three views are non-null at this point, which upholds the NonNull contract on the
      // fields.
      return new ItemSkeletonMediaActionBinding((ConstraintLayout) rootView, viewAvatar, viewTitle,
          viewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
