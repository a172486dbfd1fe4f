/*
 * Wraps the shared_card_ticker_background_v6 layout, whose only required child is the
 * shared_background_logo image. inflate builds the tree and bind resolves that single view under a
 * ConstraintLayout root.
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

public final class SharedCardTickerBackgroundV6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sharedBackgroundLogo;

  private SharedCardTickerBackgroundV6Binding(@NonNull ConstraintLayout rootView,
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
  public static SharedCardTickerBackgroundV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardTickerBackgroundV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams because attachToRoot is false; addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shared_card_ticker_background_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardTickerBackgroundV6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing logo always produces a message naming
      // shared_background_logo.
      id = R.id.shared_background_logo;
      ImageView sharedBackgroundLogo = ViewBindings.findChildViewById(rootView, id);
      if (sharedBackgroundLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when the
      // logo was found.
      return new SharedCardTickerBackgroundV6Binding((ConstraintLayout) rootView,
          sharedBackgroundLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
