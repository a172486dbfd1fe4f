/*
 * Holds typed references to the views of the activity_history_v6 layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * eight child views by id in a fixed order and hands them to the private constructor, which stores
 * them in final fields. bind throws as soon as one lookup comes back empty, so an instance exists
 * only when every field has been set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.NonSwipeableViewPager;
import com.tortemex.newvideo.widget.PagerSlidingTabStripV2;
import com.tortemex.newvideo.widget.v6.TopBarV6;

public final class ActivityHistoryV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NonSwipeableViewPager historyViewPager;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout lyLogin;

  @NonNull
  public final LinearLayout lyRightEdit;

  @NonNull
  public final PagerSlidingTabStripV2 topSlideTab;

  @NonNull
  public final TopBarV6 topbar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvUnLoginTips;

  private ActivityHistoryV6Binding(@NonNull LinearLayout rootView,
      @NonNull NonSwipeableViewPager historyViewPager, @NonNull ImageView ivEdit,
      @NonNull RelativeLayout lyLogin, @NonNull LinearLayout lyRightEdit,
      @NonNull PagerSlidingTabStripV2 topSlideTab, @NonNull TopBarV6 topbar,
      @NonNull TextView tvEdit, @NonNull TextView tvUnLoginTips) {
    this.rootView = rootView;
    this.historyViewPager = historyViewPager;
    this.ivEdit = ivEdit;
    this.lyLogin = lyLogin;
    this.lyRightEdit = lyRightEdit;
    this.topSlideTab = topSlideTab;
    this.topbar = topbar;
    this.tvEdit = tvEdit;
    this.tvUnLoginTips = tvUnLoginTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false. The root is built without layout params from
    // any parent, so root-level XML layout attributes are not applied, and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root and not the parent,
    // and bind receives the right view. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_history_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, and the first missing view decides the message. For example, if
      // history_viewPager is found but iv_edit is absent, the break leaves id at R.id.iv_edit, and
      // the exception names that entry.
      id = R.id.history_viewPager;
      NonSwipeableViewPager historyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (historyViewPager == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ly_login;
      RelativeLayout lyLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyLogin == null) {
        break missingId;
      }

      id = R.id.ly_right_edit;
      LinearLayout lyRightEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyRightEdit == null) {
        break missingId;
      }

      id = R.id.top_slide_tab;
      PagerSlidingTabStripV2 topSlideTab = ViewBindings.findChildViewById(rootView, id);
      if (topSlideTab == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBarV6 topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // This id is read from com.elnonor.video.R, not this package's R. The layout's TextView
      // must carry that same id value or the lookup fails.
      id = com.elnonor.video.R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_un_login_tips;
      TextView tvUnLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLoginTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all eight children were found.
      return new ActivityHistoryV6Binding((LinearLayout) rootView, historyViewPager, ivEdit,
          lyLogin, lyRightEdit, topSlideTab, topbar, tvEdit, tvUnLoginTips);
    }
    // Reached only through a break, with id holding the last id tried. getResourceName turns it
    // into a package:type/entry string for the message. An id the resources do not know makes this
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
