/*
 * Wraps the item_follow_9_image_view layout, whose root is itself a FollowGridLayout. bind only
 * checks and casts that root, and both getRoot and followGridLayout return the same object.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.common.FollowGridLayout;

public final class ItemFollow9ImageViewBinding implements ViewBinding {
  @NonNull
  private final FollowGridLayout rootView;

  @NonNull
  public final FollowGridLayout followGridLayout;

  private ItemFollow9ImageViewBinding(@NonNull FollowGridLayout rootView,
      @NonNull FollowGridLayout followGridLayout) {
    this.rootView = rootView;
    this.followGridLayout = followGridLayout;
  }

  @Override
  @NonNull
  public FollowGridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollow9ImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollow9ImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the grid itself rather than parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_follow_9_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollow9ImageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the grid are one view, so this cast and the one below give two references to
    // the same object; a root of any other type throws ClassCastException here.
    FollowGridLayout followGridLayout = (FollowGridLayout) rootView;

    return new ItemFollow9ImageViewBinding((FollowGridLayout) rootView, followGridLayout);
  }
}
