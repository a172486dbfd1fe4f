/*
 * Binds the video activity skeleton layout: inflate builds the view tree and passes its root to
 * bind, which looks up ten views by id in a fixed order and hands them to the private constructor.
 * Only bind creates instances, so every field is non-null. A missing id ends in a
 * NullPointerException naming that id, and a view of the wrong class under an id ends in a
 * ClassCastException.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewSkeletonVideoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView from the com.makeramen.roundedimageview library, so the view under
   * view_avatar must be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView viewAvatar;

  @NonNull
  public final LinearLayout viewConstraint1;

  /**
   * Most fields here are plain View, so bind accepts any view class under their ids and checks
   * only that they exist.
   */
  @NonNull
  public final View viewDescription;

  @NonNull
  public final View viewDivide1;

  @NonNull
  public final View viewDivide2;

  @NonNull
  public final View viewNormalName;

  /**
   * Typed as ConstraintLayout, like the root; bind checks only that a ConstraintLayout carries id
   * view_program, not where it sits in the tree.
   */
  @NonNull
  public final ConstraintLayout viewProgram;

  @NonNull
  public final View viewTime;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final View viewVideo;

  /**
   * Private, with bind as its only caller. The seven plain View parameters share a type, so a
   * swapped argument in bind's call would compile and cross-wire fields; the two orders must
   * match.
   */
  private ViewSkeletonVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView viewAvatar, @NonNull LinearLayout viewConstraint1,
      @NonNull View viewDescription, @NonNull View viewDivide1, @NonNull View viewDivide2,
      @NonNull View viewNormalName, @NonNull ConstraintLayout viewProgram,
      @NonNull View viewTime, @NonNull View viewTitle, @NonNull View viewVideo) {
    this.rootView = rootView;
    this.viewAvatar = viewAvatar;
    this.viewConstraint1 = viewConstraint1;
    this.viewDescription = viewDescription;
    this.viewDivide1 = viewDivide1;
    this.viewDivide2 = viewDivide2;
    this.viewNormalName = viewNormalName;
    this.viewProgram = viewProgram;
    this.viewTime = viewTime;
    this.viewTitle = viewTitle;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkeletonVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkeletonVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_skeleton_video_activity, parent, false);
    // attachToParent true requires a non-null parent. The root is added before bind runs, so it
    // remains in parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkeletonVideoActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.view_avatar;
      RoundedImageView viewAvatar = rootView.findViewById(id);
      if (viewAvatar == null) {
        break missingId;
      }

      // The view under view_constraint_1 must be a LinearLayout for this assignment to succeed;
      // any other class throws ClassCastException here.
      id = R.id.view_constraint_1;
      LinearLayout viewConstraint1 = rootView.findViewById(id);
      if (viewConstraint1 == null) {
        break missingId;
      }

      id = R.id.view_description;
      View viewDescription = rootView.findViewById(id);
      if (viewDescription == null) {
        break missingId;
      }

      id = R.id.view_divide_1;
      View viewDivide1 = rootView.findViewById(id);
      if (viewDivide1 == null) {
        break missingId;
      }

      id = R.id.view_divide_2;
      View viewDivide2 = rootView.findViewById(id);
      if (viewDivide2 == null) {
        break missingId;
      }

      id = R.id.view_normal_name;
      View viewNormalName = rootView.findViewById(id);
      if (viewNormalName == null) {
        break missingId;
      }

      id = R.id.view_program;
      ConstraintLayout viewProgram = rootView.findViewById(id);
      if (viewProgram == null) {
        break missingId;
      }

      id = R.id.view_time;
      View viewTime = rootView.findViewById(id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.view_video;
      View viewVideo = rootView.findViewById(id);
      if (viewVideo == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after every id check has passed.
      return new ViewSkeletonVideoActivityBinding((ConstraintLayout) rootView, viewAvatar,
          viewConstraint1, viewDescription, viewDivide1, viewDivide2, viewNormalName, viewProgram,
          viewTime, viewTitle, viewVideo);
    }
    // Converts the failing int id back to its resource name, for example one ending in
    // id/view_avatar if the first check fails, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
