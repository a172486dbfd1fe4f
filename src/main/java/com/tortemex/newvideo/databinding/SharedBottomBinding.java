/*
 * Holds typed references to the shared_bottom layout: two TextViews and one ImageView under a
 * ConstraintLayout root. inflate builds the layout and delegates to bind. bind resolves each id in
 * turn and either returns a holder of final references or throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class SharedBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sharedBottomApp;

  @NonNull
  public final ImageView sharedBottomQrCode;

  @NonNull
  public final TextView sharedBottomText;

  private SharedBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sharedBottomApp, @NonNull ImageView sharedBottomQrCode,
      @NonNull TextView sharedBottomText) {
    this.rootView = rootView;
    this.sharedBottomApp = sharedBottomApp;
    this.sharedBottomQrCode = sharedBottomQrCode;
    this.sharedBottomText = sharedBottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects. Attaching,
    // if asked, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.shared_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedBottomBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // id is updated before every lookup, so when a view is missing, breaking out of this block
    // leaves the failing id in place for the message.
    missingId: {
      id = R.id.shared_bottom_app;
      TextView sharedBottomApp = ViewBindings.findChildViewById(rootView, R.id.shared_bottom_app);
      if (sharedBottomApp == null) {
        break missingId;
      }

      id = R.id.shared_bottom_qrCode;
      ImageView sharedBottomQrCode = ViewBindings.findChildViewById(rootView, R.id.shared_bottom_qrCode);
      if (sharedBottomQrCode == null) {
        break missingId;
      }

      id = R.id.shared_bottom_text;
      TextView sharedBottomText = ViewBindings.findChildViewById(rootView, R.id.shared_bottom_text);
      if (sharedBottomText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SharedBottomBinding((ConstraintLayout) rootView, sharedBottomApp,
          sharedBottomQrCode, sharedBottomText);
    }
    // getResourceName turns the stored int id back into its full name, such as one ending in
    // id/shared_bottom_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
