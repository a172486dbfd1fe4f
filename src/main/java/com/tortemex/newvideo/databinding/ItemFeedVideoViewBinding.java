/*
 * Wraps the item_feed_video_view layout: a FrameLayout root with a play icon, a rounded picture
 * and a duration text. inflate creates the tree and calls bind, which resolves the three children
 * in order and returns a binding only when all are found. A missing child raises a
 * NullPointerException naming its resource.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundedImageView pictureIv;

  @NonNull
  public final TextView tvDuration;

  private ItemFeedVideoViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull RoundedImageView pictureIv, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.pictureIv = pictureIv;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the inflated root; addView then attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are snake_case, such as iv_play, while the fields are camelCase, such as
      // ivPlay, so search for both forms when matching fields to the layout.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      RoundedImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a FrameLayout for this
      // cast.
      return new ItemFeedVideoViewBinding((FrameLayout) rootView, ivPlay, pictureIv, tvDuration);
    }
    // id still holds the first id that failed, so for a missing picture_iv the message ends in
    // id/picture_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
