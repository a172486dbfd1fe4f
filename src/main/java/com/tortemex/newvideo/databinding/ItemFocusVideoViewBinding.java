/*
 * Wraps the item_focus_video_view layout, rooted in a ConstraintLayout, as three typed views: a
 * rounded cover image and two text views. inflate produces the tree and defers to bind. bind
 * succeeds only when all three children resolve and otherwise throws, naming the absent id.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFocusVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemFocusVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction; the three child fields all lie beneath it.
    return rootView;
  }

  @NonNull
  public static ItemFocusVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns an unattached binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource comes from this module's R; the child ids bind uses come from the
    // video module's R.
    View root = inflater.inflate(R.layout.item_focus_video_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All three ids come from com.elnonor.video.R. A missing view exits here with id set to it,
    // so the message names that view.
    missingId: {
      id = com.elnonor.video.R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new ItemFocusVideoViewBinding((ConstraintLayout) rootView, ivCover, tvTime, tvTitle);
    }
    // getResourceName renders the failed id as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
