/*
 * View binding for the item_data_unknow layout: the inflate overloads inflate the layout and hand
 * the root to bind, which wraps it as a ConstraintLayout that getRoot returns. No child views are
 * bound.
 */
package com.elnonor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonor.commonui.R;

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
    // The layout is inflated without attaching and is added afterwards, so passing attachToParent
    // true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_data_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataUnknowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other view type fails this cast.
    return new ItemDataUnknowBinding((ConstraintLayout) rootView);
  }
}
