/*
 * Binds the home navigation header layout to typed fields: a RelativeLayout root holding a right
 * menu icon, a PagerSlidingTabStripV2 and two shadow views. inflate builds the tree and delegates
 * to bind. bind resolves the children in declaration order and throws with the first missing id.
 * pagerTabContainer is not looked up but is the root itself, and every field is fixed once the
 * private constructor runs.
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
import com.tortemex.newvideo.widget.PagerSlidingTabStripV2;

public final class WidgetNavigationHomeHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightMenu;

  @NonNull
  public final RelativeLayout pagerTabContainer;

  @NonNull
  public final PagerSlidingTabStripV2 topSlideTabMainHome;

  @NonNull
  public final View viewLeftShadow;

  @NonNull
  public final View viewRightShadow;

  private WidgetNavigationHomeHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightMenu, @NonNull RelativeLayout pagerTabContainer,
      @NonNull PagerSlidingTabStripV2 topSlideTabMainHome, @NonNull View viewLeftShadow,
      @NonNull View viewRightShadow) {
    this.rootView = rootView;
    this.ivRightMenu = ivRightMenu;
    this.pagerTabContainer = pagerTabContainer;
    this.topSlideTabMainHome = topSlideTabMainHome;
    this.viewLeftShadow = viewLeftShadow;
    this.viewRightShadow = viewRightShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigationHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigationHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. The addView below attaches the view
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_navigation_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNavigationHomeHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivRightMenu;
      ImageView ivRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMenu == null) {
        break missingId;
      }

      // The root view fills pagerTabContainer, so it and getRoot() return the same RelativeLayout.
      // The cast throws ClassCastException for any other root type.
      RelativeLayout pagerTabContainer = (RelativeLayout) rootView;

      id = R.id.top_slide_tab_main_home;
      PagerSlidingTabStripV2 topSlideTabMainHome = ViewBindings.findChildViewById(rootView, id);
      if (topSlideTabMainHome == null) {
        break missingId;
      }

      id = R.id.viewLeftShadow;
      // Both shadow views are typed as plain View, so a view of any class carrying these ids
      // satisfies the lookup.
      View viewLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftShadow == null) {
        break missingId;
      }

      id = R.id.viewRightShadow;
      View viewRightShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewRightShadow == null) {
        break missingId;
      }

      return new WidgetNavigationHomeHeadBinding((RelativeLayout) rootView, ivRightMenu,
          pagerTabContainer, topSlideTabMainHome, viewLeftShadow, viewRightShadow);
    }
    // Example: if ivRightMenu and top_slide_tab_main_home resolve but viewLeftShadow does not, the
    // block exits there and viewRightShadow is never checked. Only viewLeftShadow's resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
