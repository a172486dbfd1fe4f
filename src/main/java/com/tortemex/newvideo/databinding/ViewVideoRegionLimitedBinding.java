/*
 * Inflates view_video_region_limited, a FrameLayout holding a cover image, a text view and a plain
 * tips-shadow view, and exposes those three children as public final fields. The inflate methods
 * create the root and hand it to bind. bind requires all three ids and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

/**
 * A view binding for {@link android.view.View} objects that allows direct reference to
 * their containing {@link ViewVideoRegionLimitedBinding#rootView} and the fields marked with an ID
 * in the hierarchy.
 */
public final class ViewVideoRegionLimitedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FengTextView tvLimitedText;

  /**
   * Typed as plain View, so any view class with view_tips_shadow satisfies bind.
   */
  @NonNull
  public final View viewTipsShadow;

  private ViewVideoRegionLimitedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull FengTextView tvLimitedText, @NonNull View viewTipsShadow) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvLimitedText = tvLimitedText;
    this.viewTipsShadow = viewTipsShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoRegionLimitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoRegionLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; with attachToParent true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.view_video_region_limited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoRegionLimitedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      // iv_cover is checked first, so when it is missing the message names it whatever the state
      // of the other two ids.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_limited_text;
      // FengTextView here is the com.tortemex.newvideo.widget class; a view of another class with
      // this id throws ClassCastException.
      FengTextView tvLimitedText = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedText == null) {
        break missingId;
      }

      id = R.id.view_tips_shadow;
      // Only the presence of view_tips_shadow is checked, since any view can be assigned to View.
      View viewTipsShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsShadow == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children were found.
      return new ViewVideoRegionLimitedBinding((FrameLayout) rootView, ivCover, tvLimitedText,
          viewTipsShadow);
    }
    // id holds the first failed lookup, so the message names that resource, for example
    // tv_limited_text when the cover exists but the text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
