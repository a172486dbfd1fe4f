/*
 * Binds the shared_card_background_v6 layout: a ConstraintLayout root with one required ImageView,
 * shared_background_logo. inflate builds the tree and passes it to bind, which looks the image up
 * and throws a NullPointerException naming its ID when it is absent.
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

public final class SharedCardBackgroundV6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sharedBackgroundLogo;

  private SharedCardBackgroundV6Binding(@NonNull ConstraintLayout rootView,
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
  public static SharedCardBackgroundV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardBackgroundV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the root is attached by the flag check that follows, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.shared_card_background_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardBackgroundV6Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Only one ID is looked up, so a break always reports shared_background_logo.
    missingId: {
      id = R.id.shared_background_logo;
      ImageView sharedBackgroundLogo = ViewBindings.findChildViewById(rootView, id);
      if (sharedBackgroundLogo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the logo is found; another root type fails
      // here with ClassCastException.
      return new SharedCardBackgroundV6Binding((ConstraintLayout) rootView, sharedBackgroundLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
