/*
 * Wraps the view_floating_window layout, whose CardView root has no child views bound, so the
 * binding holds only the root.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ViewFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ViewFloatingWindowBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it when requested, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingWindowBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check is the only guard. A root that is not
    // a CardView then fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFloatingWindowBinding((CardView) rootView);
  }
}
