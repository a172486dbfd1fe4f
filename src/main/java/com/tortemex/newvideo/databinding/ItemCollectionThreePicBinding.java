/*
 * Binds item_collection_three_pic, a RelativeLayout root with a check box, info, time and title
 * text views, a LinearLayout container, and three DarkImageView cells. bind makes eight lookups in
 * a fixed order, and every one is required. The first null result ends the search and throws,
 * naming that ID. The inflate overloads only create the view tree and pass it to bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemCollectionThreePicBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CheckBox itemCollectionCheckBox;

  public final TextView itemCollectionNewInfo;

  public final TextView itemCollectionNewTime;

  public final TextView itemCollectionNewTitle;

  /**
   * Both this container and each cell are looked up separately by ID. findViewById searches the
   * whole subtree, so the cells bind wherever they sit under the root, as long as their IDs exist.
   */
  public final LinearLayout llAdCell3Imgs;

  /**
   * The three cells are kept as separate indexed fields rather than an array, so callers address
   * each one by name.
   */
  public final DarkImageView nivAdCell0;

  public final DarkImageView nivAdCell1;

  public final DarkImageView nivAdCell2;

  private ItemCollectionThreePicBinding(RelativeLayout rootView, CheckBox itemCollectionCheckBox,
      TextView itemCollectionNewInfo, TextView itemCollectionNewTime,
      TextView itemCollectionNewTitle, LinearLayout llAdCell3Imgs, DarkImageView nivAdCell0,
      DarkImageView nivAdCell1, DarkImageView nivAdCell2) {
    this.rootView = rootView;
    this.itemCollectionCheckBox = itemCollectionCheckBox;
    this.itemCollectionNewInfo = itemCollectionNewInfo;
    this.itemCollectionNewTime = itemCollectionNewTime;
    this.itemCollectionNewTitle = itemCollectionNewTitle;
    this.llAdCell3Imgs = llAdCell3Imgs;
    this.nivAdCell0 = nivAdCell0;
    this.nivAdCell1 = nivAdCell1;
    this.nivAdCell2 = nivAdCell2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCollectionThreePicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCollectionThreePicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by addView when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_collection_three_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCollectionThreePicBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_collection_checkBox;
      CheckBox itemCollectionCheckBox = rootView.findViewById(id);
      if (itemCollectionCheckBox == null) {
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

      id = R.id.ll_ad_cell_3_imgs;
      LinearLayout llAdCell3Imgs = rootView.findViewById(id);
      if (llAdCell3Imgs == null) {
        break missingId;
      }

      // The cells are checked in index order. If cells 1 and 2 are both missing, the exception
      // names niv_ad_cell_1.
      id = R.id.niv_ad_cell_0;
      DarkImageView nivAdCell0 = rootView.findViewById(id);
      if (nivAdCell0 == null) {
        break missingId;
      }

      id = R.id.niv_ad_cell_1;
      DarkImageView nivAdCell1 = rootView.findViewById(id);
      if (nivAdCell1 == null) {
        break missingId;
      }

      id = R.id.niv_ad_cell_2;
      DarkImageView nivAdCell2 = rootView.findViewById(id);
      if (nivAdCell2 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups have returned non-null views.
      return new ItemCollectionThreePicBinding((RelativeLayout) rootView, itemCollectionCheckBox,
          itemCollectionNewInfo, itemCollectionNewTime, itemCollectionNewTitle, llAdCell3Imgs,
          nivAdCell0, nivAdCell1, nivAdCell2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
