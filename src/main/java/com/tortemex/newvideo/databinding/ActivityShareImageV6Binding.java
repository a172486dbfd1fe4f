/*
 * Holds typed references to the four child views of the activity_share_image_v6 layout under a
 * RelativeLayout root. inflate builds the layout and passes its root to bind. bind finds
 * display_content, iv_long_image, iv_normal and share_view by id, in that order. The first one
 * missing ends the lookups with a NullPointerException that names it, so a returned binding always
 * has all four fields set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tortemex.newvideo.R;

public final class ActivityShareImageV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout displayContent;

  @NonNull
  public final SubsamplingScaleImageView ivLongImage;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final FrameLayout shareView;

  private ActivityShareImageV6Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout displayContent, @NonNull SubsamplingScaleImageView ivLongImage,
      @NonNull ImageView ivNormal, @NonNull FrameLayout shareView) {
    this.rootView = rootView;
    this.displayContent = displayContent;
    this.ivLongImage = ivLongImage;
    this.ivNormal = ivNormal;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareImageV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent, so layout params written on the root in XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareImageV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind. parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_share_image_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareImageV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.display_content;
      FrameLayout displayContent = ViewBindings.findChildViewById(rootView, id);
      if (displayContent == null) {
        break missingId;
      }

      id = R.id.iv_long_image;
      // The view carrying iv_long_image in the layout must be a SubsamplingScaleImageView, or the
      // assignment from the generic lookup throws ClassCastException.
      SubsamplingScaleImageView ivLongImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLongImage == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.share_view;
      FrameLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      // The layout's top-level view must be a RelativeLayout for this cast to succeed.
      return new ActivityShareImageV6Binding((RelativeLayout) rootView, displayContent, ivLongImage,
          ivNormal, shareView);
    }
    // id still holds whichever lookup failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
