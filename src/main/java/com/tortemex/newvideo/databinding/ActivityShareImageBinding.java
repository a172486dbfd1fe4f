/*
 * Gives typed access to the share-image layout: a RelativeLayout root with a RelativeLayout child
 * and a FrameLayout child. inflate builds the layout and passes its root to bind, which finds both
 * children by id and returns the binding or throws naming the first one missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityShareImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout displayContent;

  @NonNull
  public final FrameLayout shareView;

  private ActivityShareImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout displayContent, @NonNull FrameLayout shareView) {
    this.rootView = rootView;
    this.displayContent = displayContent;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so the returned root is always
    // the layout itself. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareImageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.display_content;
      RelativeLayout displayContent = ViewBindings.findChildViewById(rootView, id);
      if (displayContent == null) {
        break missingId;
      }

      id = R.id.share_view;
      FrameLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new ActivityShareImageBinding((RelativeLayout) rootView, displayContent, shareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
