/*
 * Binds item_collection_news, a ConstraintLayout root with a check box, a RoundedImageView cover,
 * info and title text views, and a FengTextView for the duration. The inflate overloads delegate
 * to bind. bind looks up the five views in a fixed order and returns a binding only when every one
 * exists. Unlike the big-picture collection binding, this one has no time view and has a duration
 * view instead.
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
import com.tortemex.newvideo.widget.FengTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCollectionNewsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox itemCollectionCheckBox;

  public final RoundedImageView itemCollectionNewCover;

  public final TextView itemCollectionNewInfo;

  public final TextView itemCollectionNewTitle;

  /**
   * This field is found by item_collection_news_duration, and bind reaches that lookup only after
   * the other four have succeeded. It is declared as FengTextView, so the layout's view must have
   * that type.
   */
  public final FengTextView itemCollectionNewsDuration;

  private ItemCollectionNewsBinding(ConstraintLayout rootView, CheckBox itemCollectionCheckBox,
      RoundedImageView itemCollectionNewCover, TextView itemCollectionNewInfo,
      TextView itemCollectionNewTitle, FengTextView itemCollectionNewsDuration) {
    this.rootView = rootView;
    this.itemCollectionCheckBox = itemCollectionCheckBox;
    this.itemCollectionNewCover = itemCollectionNewCover;
    this.itemCollectionNewInfo = itemCollectionNewInfo;
    this.itemCollectionNewTitle = itemCollectionNewTitle;
    this.itemCollectionNewsDuration = itemCollectionNewsDuration;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCollectionNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCollectionNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionNewsBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_collection_checkBox;
      CheckBox itemCollectionCheckBox = rootView.findViewById(id);
      if (itemCollectionCheckBox == null) {
        break missingId;
      }

      id = R.id.item_collection_new_cover;
      // The assignment casts the result of findViewById to RoundedImageView. A view with this ID
      // but of another type raises ClassCastException here instead of the missing-view exception.
      RoundedImageView itemCollectionNewCover = rootView.findViewById(id);
      if (itemCollectionNewCover == null) {
        break missingId;
      }

      id = R.id.item_collection_new_info;
      TextView itemCollectionNewInfo = rootView.findViewById(id);
      if (itemCollectionNewInfo == null) {
        break missingId;
      }

      id = R.id.item_collection_new_title;
      TextView itemCollectionNewTitle = rootView.findViewById(id);
      if (itemCollectionNewTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all five IDs were found under
      // the root.
      id = R.id.item_collection_news_duration;
      FengTextView itemCollectionNewsDuration = rootView.findViewById(id);
      if (itemCollectionNewsDuration == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, after every lookup has already
      // succeeded.
      return new ItemCollectionNewsBinding((ConstraintLayout) rootView, itemCollectionCheckBox,
          itemCollectionNewCover, itemCollectionNewInfo, itemCollectionNewTitle,
          itemCollectionNewsDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
