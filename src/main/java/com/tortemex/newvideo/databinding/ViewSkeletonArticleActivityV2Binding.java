/*
 * Binds an inflated tree from R.layout.view_skeleton_article_activity_v2 to typed fields: two
 * nested ConstraintLayouts, one RoundedImageView and fifteen plain Views. Both inflate overloads
 * inflate the layout and hand its root to bind. bind resolves every child in a fixed sequence and
 * constructs the object only when all eighteen are present; otherwise it throws with the name of
 * the first absent id. Once built, the binding only holds references, and nothing in it changes
 * the views.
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

/**
 * Only bind calls the private constructor, so every field of an instance is non-null.
 */
public final class ViewSkeletonArticleActivityV2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayout1;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final View view2;

  /**
   * The only child typed as a RoundedImageView rather than a base View or ConstraintLayout, so the
   * XML element behind view_3 must be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView view3;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  @NonNull
  public final ConstraintLayout viewConstraint1;

  @NonNull
  public final View viewItemPic;

  @NonNull
  public final View viewItemPic1;

  private ViewSkeletonArticleActivityV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout1, @NonNull View view1, @NonNull View view10,
      @NonNull View view11, @NonNull View view12, @NonNull View view13, @NonNull View view15,
      @NonNull View view16, @NonNull View view2, @NonNull RoundedImageView view3,
      @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8,
      @NonNull View view9, @NonNull ConstraintLayout viewConstraint1, @NonNull View viewItemPic,
      @NonNull View viewItemPic1) {
    this.rootView = rootView;
    this.ConstraintLayout1 = ConstraintLayout1;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view15 = view15;
    this.view16 = view16;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
    this.viewConstraint1 = viewConstraint1;
    this.viewItemPic = viewItemPic;
    this.viewItemPic1 = viewItemPic1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkeletonArticleActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the XML layout params of the root are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkeletonArticleActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, not the parent;
    // attaching is done separately just after.
    View root = inflater.inflate(R.layout.view_skeleton_article_activity_v2, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkeletonArticleActivityV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below, which is alphabetical by id rather than numeric: if both
    // view_2 and view_10 are absent, view_10 is checked first and is the one named in the
    // exception.
    missingId: {
      // Each step stores its id before the lookup so that, after a break, id identifies the
      // missing child for the message at the end.
      id = R.id.ConstraintLayout_1;
      ConstraintLayout ConstraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout1 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view_11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view_12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view_13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view_15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view_16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      // findChildViewById returns the found view typed to the target, so a view_3 of another class
      // fails here with ClassCastException instead of breaking out.
      RoundedImageView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view_7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view_8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view_9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.view_constraint_1;
      ConstraintLayout viewConstraint1 = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraint1 == null) {
        break missingId;
      }

      id = R.id.view_item_pic;
      View viewItemPic = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPic == null) {
        break missingId;
      }

      id = R.id.view_item_pic1;
      View viewItemPic1 = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPic1 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the root passed to
      // bind to be a ConstraintLayout.
      return new ViewSkeletonArticleActivityV2Binding((ConstraintLayout) rootView, ConstraintLayout1,
          view1, view10, view11, view12, view13, view15, view16, view2, view3, view5, view6, view7,
          view8, view9, viewConstraint1, viewItemPic, viewItemPic1);
    }
    // Every break lands here with id still set to the failing lookup; getResourceName turns it
    // into the full resource name used in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
