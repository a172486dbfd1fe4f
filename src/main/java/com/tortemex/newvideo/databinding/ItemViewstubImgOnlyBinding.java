/*
 * Binds the item_viewstub_img_only layout, a ConstraintLayout root with one ImageView, so callers
 * reach the image through a field. inflate produces the root, and bind checks that the single
 * child is present before building the binding.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemViewstubImgOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQueue;

  private ItemViewstubImgOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQueue) {
    this.rootView = rootView;
    this.ivQueue = ivQueue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewstubImgOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewstubImgOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewstub_img_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewstubImgOnlyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up when the labelled block is left, so the error below can name
    // it. With only one view, it is always R.id.iv_queue.
    int id;
    missingId: {
      id = R.id.iv_queue;
      ImageView ivQueue = rootView.findViewById(id);
      if (ivQueue == null) {
        break missingId;
      }

      // Only reached when iv_queue was found. The root must be a ConstraintLayout for the cast to
      // succeed.
      return new ItemViewstubImgOnlyBinding((ConstraintLayout) rootView, ivQueue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
