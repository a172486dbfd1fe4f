/*
 * Binds the item_skeleton_business_live layout: a ConstraintLayout root with two children,
 * view_pic and view_title. Both are typed only as View, so any widget class with those ids
 * satisfies bind. inflate builds the tree and calls bind, which needs both ids present and
 * otherwise throws a NullPointerException naming the first one missing.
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

public final class ItemSkeletonBusinessLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewPic;

  @NonNull
  public final View viewTitle;

  private ItemSkeletonBusinessLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewPic, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.viewPic = viewPic;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonBusinessLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonBusinessLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent set to true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_skeleton_business_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonBusinessLiveBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.view_pic;
      View viewPic = ViewBindings.findChildViewById(rootView, id);
      if (viewPic == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Both children were found, so only the root cast can fail now, with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemSkeletonBusinessLiveBinding((ConstraintLayout) rootView, viewPic, viewTitle);
    }
    // This is reached by a break. If neither child exists, only view_pic is named, since it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
