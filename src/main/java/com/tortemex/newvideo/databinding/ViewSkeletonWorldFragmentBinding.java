/*
 * Gives typed access to the views of the view_skeleton_world_fragment layout: four
 * RoundedImageView avatars and nine plain Views beneath a ConstraintLayout root. Both inflate
 * overloads create the view tree and hand it to bind, which can also be called directly on a tree
 * inflated elsewhere. bind looks every id up once and either builds an instance holding all
 * thirteen references or throws, so a returned binding never carries a null field. The references
 * are final and set only in the private constructor, so an instance points at the same views for
 * its whole life.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewSkeletonWorldFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the tree it is given to ConstraintLayout, so a layout whose
   * top element is some other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  @NonNull
  public final RoundedImageView avatar4;

  @NonNull
  public final View viewBanner;

  @NonNull
  public final View viewFollowTitle;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewLeft1;

  @NonNull
  public final View viewLeftTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewRight1;

  @NonNull
  public final View viewRightTitle;

  @NonNull
  public final View viewVideoTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ViewSkeletonWorldFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar1, @NonNull RoundedImageView avatar2,
      @NonNull RoundedImageView avatar3, @NonNull RoundedImageView avatar4, @NonNull View viewBanner,
      @NonNull View viewFollowTitle, @NonNull View viewLeft, @NonNull View viewLeft1,
      @NonNull View viewLeftTitle, @NonNull View viewRight, @NonNull View viewRight1,
      @NonNull View viewRightTitle, @NonNull View viewVideoTitle) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.viewBanner = viewBanner;
    this.viewFollowTitle = viewFollowTitle;
    this.viewLeft = viewLeft;
    this.viewLeft1 = viewLeft1;
    this.viewLeftTitle = viewLeftTitle;
    this.viewRight = viewRight;
    this.viewRight1 = viewRight1;
    this.viewRightTitle = viewRightTitle;
    this.viewVideoTitle = viewVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkeletonWorldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container to build layout params from, so the
    // root's layout_ attributes take effect only once a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkeletonWorldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is used only to generate layout params for
    // the root, and attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_skeleton_world_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkeletonWorldFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block ends either in the return below or in a break that leaves id holding the
    // first failed lookup; lookups run in field order, so if both avatar2 and view_banner are
    // absent only avatar2 is reported.
    missingId: {
      id = R.id.avatar1;
      RoundedImageView avatar1 = rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      RoundedImageView avatar2 = rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      RoundedImageView avatar3 = rootView.findViewById(id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      RoundedImageView avatar4 = rootView.findViewById(id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.view_banner;
      View viewBanner = rootView.findViewById(id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_follow_title;
      View viewFollowTitle = rootView.findViewById(id);
      if (viewFollowTitle == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_left1;
      View viewLeft1 = rootView.findViewById(id);
      if (viewLeft1 == null) {
        break missingId;
      }

      id = R.id.view_left_title;
      View viewLeftTitle = rootView.findViewById(id);
      if (viewLeftTitle == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_right1;
      View viewRight1 = rootView.findViewById(id);
      if (viewRight1 == null) {
        break missingId;
      }

      id = R.id.view_right_title;
      View viewRightTitle = rootView.findViewById(id);
      if (viewRightTitle == null) {
        break missingId;
      }

      id = R.id.view_video_title;
      View viewVideoTitle = rootView.findViewById(id);
      if (viewVideoTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ViewSkeletonWorldFragmentBinding((ConstraintLayout) rootView, avatar1, avatar2,
          avatar3, avatar4, viewBanner, viewFollowTitle, viewLeft, viewLeft1, viewLeftTitle,
          viewRight, viewRight1, viewRightTitle, viewVideoTitle);
    }
    // Gives a full name such as "com.tortemex.newvideo:id/avatar1" rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the NonNull promise on bind and on every
    // public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
