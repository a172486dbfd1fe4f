/*
 * Connects the views of the activity_collection layout to one object whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind looks up five required child views by ID and stores them in final public fields,
 * so callers reach them without their own lookups. Binding an already inflated root also goes
 * through bind, so a missing ID fails the same way on either path.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip collectionTabLayout;

  @NonNull
  public final ViewPager collectionViewPager;

  @NonNull
  public final ImageView headBack;

  @NonNull
  public final TextView headRight;

  @NonNull
  public final TextView headTitle;

  private ActivityCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagerSlidingTabStrip collectionTabLayout, @NonNull ViewPager collectionViewPager,
      @NonNull ImageView headBack, @NonNull TextView headRight, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.collectionTabLayout = collectionTabLayout;
    this.collectionViewPager = collectionViewPager;
    this.headBack = headBack;
    this.headRight = headRight;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, then adds the root by
    // hand below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first view not
    // found; if collection_tabLayout and collection_viewPager exist but head_back does not, the
    // block exits with id equal to R.id.head_back and skips the last two lookups.
    missingId: {
      id = R.id.collection_tabLayout;
      PagerSlidingTabStrip collectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionTabLayout == null) {
        break missingId;
      }

      id = R.id.collection_viewPager;
      ViewPager collectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewPager == null) {
        break missingId;
      }

      id = R.id.head_back;
      ImageView headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.head_right;
      TextView headRight = ViewBindings.findChildViewById(rootView, id);
      if (headRight == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCollectionBinding((ConstraintLayout) rootView, collectionTabLayout,
          collectionViewPager, headBack, headRight, headTitle);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
