/*
 * Binds the single ImageView screenshotContent inside R.layout.gender_screenshot_picture, whose
 * root must be a ConstraintLayout. The inflate methods inflate the layout and pass its root to
 * bind. bind looks the view up once and either builds the binding or throws an exception naming
 * the missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class GenderScreenshotPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView screenshotContent;

  private GenderScreenshotPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView screenshotContent) {
    this.rootView = rootView;
    this.screenshotContent = screenshotContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderScreenshotPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderScreenshotPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it rather than parent. Passing
    // attachToParent as true then adds the root to parent, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.gender_screenshot_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderScreenshotPictureBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.screenshot_content;
      ImageView screenshotContent = rootView.findViewById(id);
      if (screenshotContent == null) {
        break missingId;
      }

      // Even when screenshot_content was found, this cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new GenderScreenshotPictureBinding((ConstraintLayout) rootView, screenshotContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
