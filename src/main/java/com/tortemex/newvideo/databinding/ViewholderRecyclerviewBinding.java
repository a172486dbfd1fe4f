/*
 * Binds viewholder_recyclerview, a LinearLayout that holds one required FengRecycleView found by
 * ID. The root field is not looked up at all; it is taken from the view passed to bind. As in the
 * other bindings, both inflate overloads end in bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;

/**
 * Binding for viewholder_recyclerview. root and rootView are the same LinearLayout, and listView's
 * ID comes from com.elnonor.video.R.
 */
public final class ViewholderRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this view as a FengRecycleView, since the inferred lookup type is
   * checked on assignment.
   */
  @NonNull
  public final FengRecycleView listView;

  @NonNull
  public final LinearLayout root;

  private ViewholderRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull FengRecycleView listView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.listView = listView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.viewholder_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the only lookup, so every missing-view failure names listView.
      id = com.elnonor.video.R.id.listView;
      FengRecycleView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // No lookup takes place here, so this line can never lead to the missing-view exception; it
      // can only throw ClassCastException if the root element is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewholderRecyclerviewBinding((LinearLayout) rootView, listView, root);
    }
    // Reached only when listView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
