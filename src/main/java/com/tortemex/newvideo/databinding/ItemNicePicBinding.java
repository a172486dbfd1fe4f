/*
 * Binds the item_nice_pic layout, whose ConstraintLayout root holds a single RoundedImageView.
 * inflate creates the view tree, and bind finds that image by id. If the image is absent, bind
 * throws a NullPointerException that names the id.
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

public final class ItemNicePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView followGridIv;

  private ItemNicePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView followGridIv) {
    this.rootView = rootView;
    this.followGridIv = followGridIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNicePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNicePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attachment happens
    // separately so that bind always receives the item root.
    View root = inflater.inflate(R.layout.item_nice_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNicePicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_grid_iv;
      RoundedImageView followGridIv = ViewBindings.findChildViewById(rootView, id);
      if (followGridIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemNicePicBinding((ConstraintLayout) rootView, followGridIv);
    }
    // Reached only when follow_grid_iv is not found, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
