/*
 * Binds the item_skeleton_topic layout, exposing a picture view and a title view, both typed as
 * plain View, under a ConstraintLayout root. Both inflate overloads inflate unattached, optionally
 * add the result to the parent, and then call bind. bind resolves the picture first and the title
 * second, and throws with the missing view's resource name if either is absent.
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

public final class ItemSkeletonTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewPic;

  @NonNull
  public final View viewTitle;

  private ItemSkeletonTopicBinding(@NonNull ConstraintLayout rootView, @NonNull View viewPic,
      @NonNull View viewTitle) {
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
  public static ItemSkeletonTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attachToRoot false means the return value is the layout root itself; a
    // non-null parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_skeleton_topic, parent, false);
    if (attachToRoot) {
      // Requires a non-null parent whenever attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonTopicBinding bind(@NonNull View rootView) {
    int id;
    // Checking picture before title means a layout missing both reports view_pic, since id still
    // holds that ID at the first break.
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

      // Casting to ConstraintLayout throws ClassCastException if the given root is a different
      // view type.
      return new ItemSkeletonTopicBinding((ConstraintLayout) rootView, viewPic, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
