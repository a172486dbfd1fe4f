/*
 * Typed binding for the live-room layout. Its root is a ConstraintLayout and it holds no child
 * views. Both inflate overloads build the layout and pass its root to bind, which only checks the
 * root and casts it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ActivityLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLiveRoomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself, which
    // bind needs. Parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_live_room, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root fails here with "rootView" as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top view must be a ConstraintLayout. Any other type throws ClassCastException
    // here.
    return new ActivityLiveRoomBinding((ConstraintLayout) rootView);
  }
}
