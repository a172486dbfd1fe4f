/*
 * Holds a typed reference to the shared_card_background layout, which needs one child, an
 * ImageView, under a ConstraintLayout root. inflate builds the layout and calls bind. bind looks
 * up that single id and either returns the holder or throws a NullPointerException naming it.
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

public final class SharedCardBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sharedBackgroundLogo;

  private SharedCardBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sharedBackgroundLogo) {
    this.rootView = rootView;
    this.sharedBackgroundLogo = sharedBackgroundLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind.
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.shared_card_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardBackgroundBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // With only one lookup, the id reported on failure is always shared_background_logo.
    missingId: {
      id = R.id.shared_background_logo;
      ImageView sharedBackgroundLogo = ViewBindings.findChildViewById(rootView, R.id.shared_background_logo);
      if (sharedBackgroundLogo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout,
      // even after the logo is found.
      return new SharedCardBackgroundBinding((ConstraintLayout) rootView, sharedBackgroundLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
