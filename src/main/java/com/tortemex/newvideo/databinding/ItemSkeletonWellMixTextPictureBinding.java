/*
 * Binds the item_skeleton_well_mix_text_picture layout, whose single required child is an image
 * placeholder typed as a plain View under a ConstraintLayout root. inflate builds the tree
 * unattached, attaches it only when asked, and passes the root to bind. bind looks up that one
 * child by ID and either returns the binding or throws naming the missing ID.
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

public final class ItemSkeletonWellMixTextPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemSkeletonImg;

  private ItemSkeletonWellMixTextPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemSkeletonImg) {
    this.rootView = rootView;
    this.itemSkeletonImg = itemSkeletonImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonWellMixTextPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonWellMixTextPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is false here so the inflater returns the inflated root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.item_skeleton_well_mix_text_picture, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonWellMixTextPictureBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean item_skeleton_img was not found, so the message
    // always names that ID.
    missingId: {
      id = R.id.item_skeleton_img;
      View itemSkeletonImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSkeletonImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSkeletonWellMixTextPictureBinding((ConstraintLayout) rootView,
          itemSkeletonImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
