/*
 * Binds the views of the activity_image_selector_crop_first layout to typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind finds six required views by id and fails on the first one that is absent. The
 * private constructor only stores what bind found. bind can also be called on a tree that is
 * already inflated, but that tree's root must be a RelativeLayout.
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
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;

public final class ActivityImageSelectorCropFirstBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, and getRoot returns it; every public field holds
   * a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyCrop;

  @NonNull
  public final RelativeLayout lyTopBar;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityImageSelectorCropFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout lyCrop, @NonNull RelativeLayout lyTopBar,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lyCrop = lyCrop;
    this.lyTopBar = lyTopBar;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectorCropFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the root is attached at most once, by addView.
   * When attachToParent is true, parent must be non-null. parent is still passed to the inflater
   * so that the root's layout params suit that container.
   */
  @NonNull
  public static ActivityImageSelectorCropFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_selector_crop_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectorCropFirstBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if ivBack is found but lyCrop is not, id equals R.id.lyCrop when the block exits.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lyCrop;
      LinearLayout lyCrop = ViewBindings.findChildViewById(rootView, id);
      if (lyCrop == null) {
        break missingId;
      }

      id = R.id.lyTopBar;
      RelativeLayout lyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTopBar == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityImageSelectorCropFirstBinding((RelativeLayout) rootView, ivBack, lyCrop,
          lyTopBar, tvRightTitle, tvTitle, viewPager);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the
    // exception message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
