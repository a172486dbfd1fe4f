/*
 * Binds the shared_card_background_v2 layout to a holder whose root is a ConstraintLayout and
 * whose one child reference is an ImageView found by R.id.shared_background_logo. Both inflate
 * overloads end in bind, which looks the child up once and throws a NullPointerException naming
 * the resource if it is absent, so a returned instance always holds non-null views.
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

public final class SharedCardBackgroundV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sharedBackgroundLogo;

  private SharedCardBackgroundV2Binding(@NonNull ConstraintLayout rootView,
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
  public static SharedCardBackgroundV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardBackgroundV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; parent, when given, still supplies layout params. Attaching happens afterwards
    // only on request, and then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.shared_card_background_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardBackgroundV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shared_background_logo;
      ImageView sharedBackgroundLogo = ViewBindings.findChildViewById(rootView, id);
      if (sharedBackgroundLogo == null) {
        break missingId;
      }

      return new SharedCardBackgroundV2Binding((ConstraintLayout) rootView, sharedBackgroundLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
