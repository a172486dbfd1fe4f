/*
 * Wraps the live-error layout, a ConstraintLayout root with an AnimationImageView and two
 * TextViews, so callers reach those views through typed final fields instead of repeated lookups.
 * Either inflate overload builds the view tree and hands it to bind. bind resolves each child by
 * id, in field order, and builds the instance; it can also be called directly on a tree that
 * already exists.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;

public final class ViewstubLiveErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimationImageView ivIcon;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ConstraintLayout viewLiveError;

  private ViewstubLiveErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationImageView ivIcon, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSubtitle, @NonNull ConstraintLayout viewLiveError) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMainTitle = tvMainTitle;
    this.tvSubtitle = tvSubtitle;
    this.viewLiveError = viewLiveError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLiveErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubLiveErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent only supplies layout params.
    // The addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.viewstub_live_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubLiveErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This id comes from com.elnonor.video.R, not the imported R, so the layout's view must
      // carry that same id value.
      id = com.elnonor.video.R.id.iv_icon;
      AnimationImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_mainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // No lookup is made for viewLiveError because the root itself fills that field, so it and
      // getRoot() return the same object. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout viewLiveError = (ConstraintLayout) rootView;

      return new ViewstubLiveErrorBinding((ConstraintLayout) rootView, ivIcon, tvMainTitle,
          tvSubtitle, viewLiveError);
    }
    // Example: if iv_icon and tv_mainTitle resolve but tv_subtitle does not, id still holds
    // tv_subtitle's value, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
