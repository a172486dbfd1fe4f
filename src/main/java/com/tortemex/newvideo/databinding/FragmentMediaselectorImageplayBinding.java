/*
 * Binds the fragment_mediaselector_imageplay layout, whose FrameLayout root must contain both a
 * SubsamplingScaleImageView and a PhotoView. Inflate builds the tree and passes it to bind. Bind
 * finds the two views by ID, longImageView first, and only then constructs the binding. If either
 * view is absent, bind throws with that view's ID instead of returning.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.tortemex.newvideo.R;

public final class FragmentMediaselectorImageplayBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView longImageView;

  @NonNull
  public final PhotoView normalImageView;

  private FragmentMediaselectorImageplayBinding(@NonNull FrameLayout rootView,
      @NonNull SubsamplingScaleImageView longImageView, @NonNull PhotoView normalImageView) {
    this.rootView = rootView;
    this.longImageView = longImageView;
    this.normalImageView = normalImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaselectorImageplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaselectorImageplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent here only supplies layout params; adding the view is left to the check below.
    View root = inflater.inflate(R.layout.fragment_mediaselector_imageplay, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaselectorImageplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block, bypassing the return with id still set to the
    // missing view's ID.
    missingId: {
      id = R.id.longImageView;
      SubsamplingScaleImageView longImageView = ViewBindings.findChildViewById(rootView, id);
      if (longImageView == null) {
        break missingId;
      }

      id = R.id.normalImageView;
      PhotoView normalImageView = ViewBindings.findChildViewById(rootView, id);
      if (normalImageView == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new FragmentMediaselectorImageplayBinding((FrameLayout) rootView, longImageView,
          normalImageView);
    }
    // Example: if longImageView is missing, id is R.id.longImageView and normalImageView is never
    // looked up; the message names a resource ending in id/longImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
