/*
 * Binds the activity_image_selector_preview layout: a FrameLayout root holding a checkbox, a back
 * icon, a top view, a title and a CatchTouchViewPage pager. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing tree to bind. bind resolves all five
 * views and throws a NullPointerException naming the first one that is missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CatchTouchViewPage;

public final class ActivityImageSelectorPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as plain View, so any widget class carrying the lyTopView id satisfies bind.
   */
  @NonNull
  public final View lyTopView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CatchTouchViewPage viewPager;

  private ActivityImageSelectorPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView ivBack, @NonNull View lyTopView,
      @NonNull TextView tvTitle, @NonNull CatchTouchViewPage viewPager) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivBack = ivBack;
    this.lyTopView = lyTopView;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_selector_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectorPreviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // Each id is recorded before its lookup, so a break leaves id on the view that failed. For
    // example, a layout lacking tvTitle breaks after lyTopView succeeds, with id equal to
    // R.id.tvTitle.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lyTopView;
      View lyTopView = ViewBindings.findChildViewById(rootView, id);
      if (lyTopView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CatchTouchViewPage viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityImageSelectorPreviewBinding((FrameLayout) rootView, checkbox, ivBack,
          lyTopView, tvTitle, viewPager);
    }
    // Only reached after a break; the resource name makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
