/*
 * Binds item_collection_ticker, a ConstraintLayout root holding a check box and two text views for
 * info and title, with no image. bind finds the three views by ID in order and builds the binding
 * only if all exist. Otherwise it throws, naming the first absent ID. Both inflate overloads end
 * in bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemCollectionTickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox itemCollectionCheckBox;

  public final TextView itemCollectionTickerInfo;

  public final TextView itemCollectionTickerTitle;

  private ItemCollectionTickerBinding(ConstraintLayout rootView, CheckBox itemCollectionCheckBox,
      TextView itemCollectionTickerInfo, TextView itemCollectionTickerTitle) {
    this.rootView = rootView;
    this.itemCollectionCheckBox = itemCollectionCheckBox;
    this.itemCollectionTickerInfo = itemCollectionTickerInfo;
    this.itemCollectionTickerTitle = itemCollectionTickerTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCollectionTickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCollectionTickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root. When attachToParent is true,
    // addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.item_collection_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionTickerBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The check box is looked up first, so a layout missing it is reported under
      // item_collection_checkBox even if the text views are also absent.
      id = R.id.item_collection_checkBox;
      CheckBox itemCollectionCheckBox = rootView.findViewById(id);
      if (itemCollectionCheckBox == null) {
        break missingId;
      }

      id = R.id.item_collection_ticker_info;
      TextView itemCollectionTickerInfo = rootView.findViewById(id);
      if (itemCollectionTickerInfo == null) {
        break missingId;
      }

      id = R.id.item_collection_ticker_title;
      TextView itemCollectionTickerTitle = rootView.findViewById(id);
      if (itemCollectionTickerTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, after
      // all three lookups have succeeded.
      return new ItemCollectionTickerBinding((ConstraintLayout) rootView, itemCollectionCheckBox,
          itemCollectionTickerInfo, itemCollectionTickerTitle);
    }
    // This is reached only by a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
