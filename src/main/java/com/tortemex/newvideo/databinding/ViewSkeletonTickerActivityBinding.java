/*
 * Wraps the view_skeleton_ticker_activity layout: it inflates the layout, looks up eleven child
 * views by ID and keeps them in final fields beside the ConstraintLayout root. Both inflate
 * overloads end in bind. bind checks each child in a fixed order and stops at the first one it
 * cannot find, so a binding object exists only when every child was found. Callers reach the
 * children through the public fields and the root through getRoot.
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

public final class ViewSkeletonTickerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewArticle1;

  @NonNull
  public final View viewArticle2;

  @NonNull
  public final View viewArticle3;

  @NonNull
  public final View viewBack;

  /**
   * viewConstraint1 and viewConstraint2 are typed ConstraintLayout while the other children are
   * plain View, so their generic lookups in bind are inferred as ConstraintLayout and must match
   * the layout's declared class.
   */
  @NonNull
  public final ConstraintLayout viewConstraint1;

  @NonNull
  public final ConstraintLayout viewConstraint2;

  @NonNull
  public final View viewItemPic;

  @NonNull
  public final View viewItemPic1;

  @NonNull
  public final View viewItemPic2;

  @NonNull
  public final View viewTicker;

  @NonNull
  public final View viewTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * itself checks nothing.
   */
  private ViewSkeletonTickerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewArticle1, @NonNull View viewArticle2, @NonNull View viewArticle3,
      @NonNull View viewBack, @NonNull ConstraintLayout viewConstraint1,
      @NonNull ConstraintLayout viewConstraint2, @NonNull View viewItemPic,
      @NonNull View viewItemPic1, @NonNull View viewItemPic2, @NonNull View viewTicker,
      @NonNull View viewTime) {
    this.rootView = rootView;
    this.viewArticle1 = viewArticle1;
    this.viewArticle2 = viewArticle2;
    this.viewArticle3 = viewArticle3;
    this.viewBack = viewBack;
    this.viewConstraint1 = viewConstraint1;
    this.viewConstraint2 = viewConstraint2;
    this.viewItemPic = viewItemPic;
    this.viewItemPic1 = viewItemPic1;
    this.viewItemPic2 = viewItemPic2;
    this.viewTicker = viewTicker;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkeletonTickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkeletonTickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // always left to the explicit addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_skeleton_ticker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkeletonTickerActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the exception code; the block's last statement
    // returns, so the code after it runs only after a break.
    missingId: {
      id = R.id.view_article_1;
      View viewArticle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewArticle1 == null) {
        break missingId;
      }

      id = R.id.view_article_2;
      View viewArticle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewArticle2 == null) {
        break missingId;
      }

      id = R.id.view_article_3;
      View viewArticle3 = ViewBindings.findChildViewById(rootView, id);
      if (viewArticle3 == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.view_constraint_1;
      ConstraintLayout viewConstraint1 = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraint1 == null) {
        break missingId;
      }

      id = R.id.view_constraint_2;
      ConstraintLayout viewConstraint2 = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraint2 == null) {
        break missingId;
      }

      id = R.id.view_item_pic;
      View viewItemPic = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPic == null) {
        break missingId;
      }

      id = R.id.view_item_pic_1;
      View viewItemPic1 = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPic1 == null) {
        break missingId;
      }

      id = R.id.view_item_pic_2;
      View viewItemPic2 = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPic2 == null) {
        break missingId;
      }

      id = R.id.view_ticker;
      View viewTicker = ViewBindings.findChildViewById(rootView, id);
      if (viewTicker == null) {
        break missingId;
      }

      id = R.id.view_time;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new ViewSkeletonTickerActivityBinding((ConstraintLayout) rootView, viewArticle1,
          viewArticle2, viewArticle3, viewBack, viewConstraint1, viewConstraint2, viewItemPic,
          viewItemPic1, viewItemPic2, viewTicker, viewTime);
    }
    // id still holds the first ID whose lookup returned null; for example, if view_back is absent,
    // the three article lookups pass and the message names view_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
