/*
 * Binds the item_follow_video_view layout, whose LinearLayout root has no children bound by id.
 * inflate creates the layout and passes its root to bind. bind only checks for null and casts, so
 * the binding just gives typed access to the root through getRoot.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemFollowVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFollowVideoViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowVideoViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view message, so a null root gets its own
    // NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFollowVideoViewBinding((LinearLayout) rootView);
  }
}
