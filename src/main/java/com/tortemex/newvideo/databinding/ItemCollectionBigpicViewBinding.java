/*
 * Binds item_collection_bigpic_view, a RelativeLayout root with a check box, a DarkImageView cover
 * and three text views for info, time and title. Every instance comes from bind, called directly
 * or through either inflate overload. bind looks up the five IDs in a fixed order and builds the
 * binding only when all are present. The other collection bindings in this package look up several
 * of the same ID names, such as item_collection_checkBox and item_collection_new_title, each
 * within its own layout.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemCollectionBigpicViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CheckBox itemCollectionCheckBox;

  /**
   * This binding reads item_collection_new_cover as a DarkImageView, while
   * ItemCollectionNewsBinding reads the same ID as a RoundedImageView. The view in each layout
   * must have the type its binding expects, or the assignment from findViewById throws
   * ClassCastException.
   */
  public final DarkImageView itemCollectionNewCover;

  public final TextView itemCollectionNewInfo;

  public final TextView itemCollectionNewTime;

  public final TextView itemCollectionNewTitle;

  private ItemCollectionBigpicViewBinding(RelativeLayout rootView, CheckBox itemCollectionCheckBox,
      DarkImageView itemCollectionNewCover, TextView itemCollectionNewInfo,
      TextView itemCollectionNewTime, TextView itemCollectionNewTitle) {
    this.rootView = rootView;
    this.itemCollectionCheckBox = itemCollectionCheckBox;
    this.itemCollectionNewCover = itemCollectionNewCover;
    this.itemCollectionNewInfo = itemCollectionNewInfo;
    this.itemCollectionNewTime = itemCollectionNewTime;
    this.itemCollectionNewTitle = itemCollectionNewTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCollectionBigpicViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCollectionBigpicViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned view as the item root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection_bigpic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionBigpicViewBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checking stops at the first failure. If the check box and the cover are both absent, only
      // item_collection_checkBox is named, as the full resource name from getResourceName after
      // the message prefix.
      id = R.id.item_collection_checkBox;
      CheckBox itemCollectionCheckBox = rootView.findViewById(id);
      if (itemCollectionCheckBox == null) {
        break missingId;
      }

      id = R.id.item_collection_new_cover;
      DarkImageView itemCollectionNewCover = rootView.findViewById(id);
      if (itemCollectionNewCover == null) {
        break missingId;
      }

      id = R.id.item_collection_new_info;
      TextView itemCollectionNewInfo = rootView.findViewById(id);
      if (itemCollectionNewInfo == null) {
        break missingId;
      }

      id = R.id.item_collection_new_time;
      TextView itemCollectionNewTime = rootView.findViewById(id);
      if (itemCollectionNewTime == null) {
        break missingId;
      }

      id = R.id.item_collection_new_title;
      TextView itemCollectionNewTitle = rootView.findViewById(id);
      if (itemCollectionNewTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all five lookups succeed.
      return new ItemCollectionBigpicViewBinding((RelativeLayout) rootView, itemCollectionCheckBox,
          itemCollectionNewCover, itemCollectionNewInfo, itemCollectionNewTime,
          itemCollectionNewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
