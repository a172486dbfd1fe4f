/*
 * Binds the item_discover_moment layout, whose ConstraintLayout root holds a single DarkImageView.
 * The inflate overloads build the layout and delegate to bind. bind finds iv_moment_pic by id and
 * either returns the binding or throws a NullPointerException carrying that id's resource name.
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
import com.elnonor.commonui.DarkImageView;

public final class ItemDiscoverMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the one child found by bind, while getRoot returns the surrounding ConstraintLayout.
   */
  @NonNull
  public final DarkImageView ivMomentPic;

  private ItemDiscoverMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DarkImageView ivMomentPic) {
    this.rootView = rootView;
    this.ivMomentPic = ivMomentPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the return value is the item root and not parent;
    // adding it to parent is a separate step.
    View root = inflater.inflate(R.layout.item_discover_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverMomentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_moment_pic;
      DarkImageView ivMomentPic = rootView.findViewById(id);
      if (ivMomentPic == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemDiscoverMomentBinding((ConstraintLayout) rootView, ivMomentPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
