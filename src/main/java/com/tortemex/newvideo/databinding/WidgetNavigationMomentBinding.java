/*
 * Gives typed access to the moment navigation bar layout: a RelativeLayout root with a search
 * ImageView and a PagerSlidingTabStrip. The inflate overloads create the view tree and pass it to
 * bind. bind finds both children by id, moment_search first, and either builds the binding or
 * throws naming the first id it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

public final class WidgetNavigationMomentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView momentSearch;

  @NonNull
  public final PagerSlidingTabStrip slideTabLiveType;

  private WidgetNavigationMomentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView momentSearch, @NonNull PagerSlidingTabStrip slideTabLiveType) {
    this.rootView = rootView;
    this.momentSearch = momentSearch;
    this.slideTabLiveType = slideTabLiveType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigationMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigationMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. The addView below attaches the
    // view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_navigation_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNavigationMomentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.moment_search;
      ImageView momentSearch = ViewBindings.findChildViewById(rootView, id);
      if (momentSearch == null) {
        break missingId;
      }

      id = R.id.slide_tab_live_type;
      // findChildViewById is generic, so its result is cast to PagerSlidingTabStrip at this
      // assignment. A view of another class with this id fails here with ClassCastException rather
      // than returning null.
      PagerSlidingTabStrip slideTabLiveType = ViewBindings.findChildViewById(rootView, id);
      if (slideTabLiveType == null) {
        break missingId;
      }

      return new WidgetNavigationMomentBinding((RelativeLayout) rootView, momentSearch,
          slideTabLiveType);
    }
    // getResourceName turns the int id left from the failed lookup into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
