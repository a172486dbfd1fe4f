/*
 * Binds a loading item layout under a ConstraintLayout root, pairing an AnimationImageView with a
 * text view. Inflating and binding an existing view both end in bind, which resolves both children
 * by id and throws if either is missing, naming the absent id by its resource name.
 */
package com.elnonor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.AnimationImageView;
import com.elnonor.commonui.R;

public final class ItemDataLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimationImageView itemDataLoadingProgressBar;

  @NonNull
  public final TextView itemDataLoadingText;

  private ItemDataLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationImageView itemDataLoadingProgressBar, @NonNull TextView itemDataLoadingText) {
    this.rootView = rootView;
    this.itemDataLoadingProgressBar = itemDataLoadingProgressBar;
    this.itemDataLoadingText = itemDataLoadingText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the item root for bind; attachToParent
    // true then adds it by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_data_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_data_loading_progressBar;
      // The generic lookup takes its type from the target variable, so a view with this id that is
      // not an AnimationImageView fails with ClassCastException at this assignment.
      AnimationImageView itemDataLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemDataLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.item_data_loading_text;
      TextView itemDataLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (itemDataLoadingText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemDataLoadingBinding((ConstraintLayout) rootView, itemDataLoadingProgressBar,
          itemDataLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
