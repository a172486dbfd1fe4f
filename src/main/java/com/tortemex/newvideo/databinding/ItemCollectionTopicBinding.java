/*
 * Binds the item_collection_topic layout, a ConstraintLayout root holding a check box, a cover
 * image and a title text. Either inflate overload creates the layout and hands its root to bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up the three children by id
 * and stores them in final fields. A child that cannot be found stops construction with a
 * NullPointerException naming its id, so a binding never holds a null view.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemCollectionTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox itemCollectionCheckBox;

  @NonNull
  public final ImageView itemCollectionTopicCover;

  @NonNull
  public final TextView itemCollectionTopicTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemCollectionTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox itemCollectionCheckBox, @NonNull ImageView itemCollectionTopicCover,
      @NonNull TextView itemCollectionTopicTitle) {
    this.rootView = rootView;
    this.itemCollectionCheckBox = itemCollectionCheckBox;
    this.itemCollectionTopicCover = itemCollectionTopicCover;
    this.itemCollectionTopicTitle = itemCollectionTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and since attachToParent is
    // false the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attaching is done below with
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionTopicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_collection_checkBox;
      CheckBox itemCollectionCheckBox = rootView.findViewById(id);
      if (itemCollectionCheckBox == null) {
        break missingId;
      }

      id = R.id.item_collection_topic_cover;
      ImageView itemCollectionTopicCover = rootView.findViewById(id);
      if (itemCollectionTopicCover == null) {
        break missingId;
      }

      id = R.id.item_collection_topic_title;
      TextView itemCollectionTopicTitle = rootView.findViewById(id);
      if (itemCollectionTopicTitle == null) {
        break missingId;
      }

      return new ItemCollectionTopicBinding((ConstraintLayout) rootView, itemCollectionCheckBox,
          itemCollectionTopicCover, itemCollectionTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
