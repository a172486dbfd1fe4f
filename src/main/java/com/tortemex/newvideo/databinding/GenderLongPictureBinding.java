/*
 * Wraps the gender_long_picture layout, whose ConstraintLayout root holds one required ImageView,
 * genderContent. inflate reads the layout and passes its root to bind, which checks for that view
 * and builds the holder.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class GenderLongPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView genderContent;

  private GenderLongPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView genderContent) {
    this.rootView = rootView;
    this.genderContent = genderContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderLongPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderLongPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only provides layout params. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.gender_long_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderLongPictureBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, leaving this block means genderContent is absent, and id still holds
    // its ID for the error message below.
    missingId: {
      id = R.id.gender_content;
      ImageView genderContent = ViewBindings.findChildViewById(rootView, id);
      if (genderContent == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new GenderLongPictureBinding((ConstraintLayout) rootView, genderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
