/*
 * Binds the app_shared layout, whose ConstraintLayout root holds a single image view,
 * app_shared_img. inflate builds the view tree and hands it to bind. bind finds the image by ID
 * and either returns a binding holding it or throws a NullPointerException naming that ID.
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

public final class AppSharedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appSharedImg;

  /**
   * The constructor is only reachable through bind, which has already rejected a null
   * appSharedImg.
   */
  private AppSharedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appSharedImg) {
    this.rootView = rootView;
    this.appSharedImg = appSharedImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the following step, so bind gets
    // the inflated root itself.
    View root = inflater.inflate(R.layout.app_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSharedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.app_shared_img;
      ImageView appSharedImg = ViewBindings.findChildViewById(rootView, id);
      if (appSharedImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new AppSharedBinding((ConstraintLayout) rootView, appSharedImg);
    }
    // With only one lookup, this always names app_shared_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
