/*
 * Binds the item_data_loading layout, a ConstraintLayout root holding an AnimationImageView from
 * the image selector package and a text view. Both inflate overloads inflate the app's
 * item_data_loading layout and defer to bind. bind reads the two children by ids from another
 * module's R class and stops with a NullPointerException naming the first id not found.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;

public final class ItemDataLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from findViewById without a class check, so the view under this id must be an
   * AnimationImageView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AnimationImageView itemDataLoadingProgressBar;

  @NonNull
  public final TextView itemDataLoadingText;

  private ItemDataLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationImageView itemDataLoadingProgressBar,
      @NonNull TextView itemDataLoadingText) {
    this.rootView = rootView;
    this.itemDataLoadingProgressBar = itemDataLoadingProgressBar;
    this.itemDataLoadingText = itemDataLoadingText;
  }

  @Override
  @NonNull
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
    // The layout comes from the app's R while bind's ids come from the other module, so the two
    // must agree for inflate to succeed.
    View root = inflater.inflate(R.layout.item_data_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both ids are read from com.elnonor.video.R, not the imported R, so the layout must declare
   * its views with those id values. rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ItemDataLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The progress view is looked up before the text, so when both are absent the message names
    // the progress view's id.
    missingId: {
      id = com.elnonor.video.R.id.item_data_loading_progressBar;
      AnimationImageView itemDataLoadingProgressBar = rootView.findViewById(id);
      if (itemDataLoadingProgressBar == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.item_data_loading_text;
      TextView itemDataLoadingText = rootView.findViewById(id);
      if (itemDataLoadingText == null) {
        break missingId;
      }

      return new ItemDataLoadingBinding((ConstraintLayout) rootView, itemDataLoadingProgressBar,
          itemDataLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
