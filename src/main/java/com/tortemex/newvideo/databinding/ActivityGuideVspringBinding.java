/*
 * Binds activity_guide_vspring: a ConstraintLayout root with three ImageViews found by id, plus a
 * main field that is the root itself. inflate builds the tree and hands it to bind, which checks
 * each image in turn. bind returns the binding only when all three exist and otherwise throws with
 * the name of the first missing id.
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

@SuppressWarnings("NullableProblems")
public final class ActivityGuideVspringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideButtonSpring;

  @NonNull
  public final ImageView guideHappySpring;

  @NonNull
  public final ImageView guideSloganSpring;

  /**
   * Same object as rootView, assigned in bind by a cast with no lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityGuideVspringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideButtonSpring, @NonNull ImageView guideHappySpring,
      @NonNull ImageView guideSloganSpring, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.guideButtonSpring = guideButtonSpring;
    this.guideHappySpring = guideHappySpring;
    this.guideSloganSpring = guideSloganSpring;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideVspringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideVspringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; addView below does the attaching, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_guide_vspring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideVspringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if guide_happy_spring is missing, guide_button_spring is found first. id then
      // holds R.id.guide_happy_spring, the break skips guide_slogan_spring, and that id's name
      // goes into the exception.
      id = R.id.guide_button_spring;
      ImageView guideButtonSpring = rootView.findViewById(id);
      if (guideButtonSpring == null) {
        break missingId;
      }

      id = R.id.guide_happy_spring;
      ImageView guideHappySpring = rootView.findViewById(id);
      if (guideHappySpring == null) {
        break missingId;
      }

      id = R.id.guide_slogan_spring;
      ImageView guideSloganSpring = rootView.findViewById(id);
      if (guideSloganSpring == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityGuideVspringBinding((ConstraintLayout) rootView, guideButtonSpring,
          guideHappySpring, guideSloganSpring, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
