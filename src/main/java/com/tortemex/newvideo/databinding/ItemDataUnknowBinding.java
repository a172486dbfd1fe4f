/*
 * Wraps the item_data_unknow layout, whose ConstraintLayout root is the only view this binding
 * exposes. inflate builds the tree and bind wraps its root without any child lookups.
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

public final class ItemDataUnknowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDataUnknowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root itself; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_data_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataUnknowBinding bind(@NonNull View rootView) {
    // With no children to resolve, this null check and the ConstraintLayout cast are the only
    // checks bind makes on its argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDataUnknowBinding((ConstraintLayout) rootView);
  }
}
