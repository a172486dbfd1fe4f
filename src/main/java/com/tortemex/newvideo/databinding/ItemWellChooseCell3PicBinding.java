/*
 * Wraps the item_well_choose_cell3_pic layout, whose root is a LinearLayout, and gives access to
 * eight children: a LinearLayout, three RoundedImageViews numbered 0 to 2, and four TextViews.
 * inflate creates the view tree and defers to bind. bind resolves each child by id in a fixed
 * sequence and builds the holder only when all of them resolve; otherwise it throws
 * NullPointerException naming the first absent id. All fields are final and are set once in the
 * private constructor.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWellChooseCell3PicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdCell3Imgs;

  @NonNull
  public final RoundedImageView nivAdCell0;

  @NonNull
  public final RoundedImageView nivAdCell1;

  @NonNull
  public final RoundedImageView nivAdCell2;

  @NonNull
  public final TextView tvBaseInfoLeft;

  @NonNull
  public final TextView tvBaseInfoMiddle;

  @NonNull
  public final TextView tvCell3Title;

  @NonNull
  public final TextView tvTime;

  /**
   * The arguments must come in the order bind found them. Several share a type, such as the three
   * RoundedImageView cells, so swapping them would compile but wire the wrong views to the fields.
   */
  private ItemWellChooseCell3PicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdCell3Imgs, @NonNull RoundedImageView nivAdCell0,
      @NonNull RoundedImageView nivAdCell1, @NonNull RoundedImageView nivAdCell2,
      @NonNull TextView tvBaseInfoLeft, @NonNull TextView tvBaseInfoMiddle,
      @NonNull TextView tvCell3Title, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llAdCell3Imgs = llAdCell3Imgs;
    this.nivAdCell0 = nivAdCell0;
    this.nivAdCell1 = nivAdCell1;
    this.nivAdCell2 = nivAdCell2;
    this.tvBaseInfoLeft = tvBaseInfoLeft;
    this.tvBaseInfoMiddle = tvBaseInfoMiddle;
    this.tvCell3Title = tvCell3Title;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWellChooseCell3PicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWellChooseCell3PicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_well_choose_cell3_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWellChooseCell3PicBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // Example: if niv_ad_cell_1 is missing, niv_ad_cell_0 has already been found but is discarded,
    // the message reports niv_ad_cell_1, and the lookups after it never run.
    missingId: {
      id = R.id.ll_ad_cell_3_imgs;
      LinearLayout llAdCell3Imgs = ViewBindings.findChildViewById(rootView, id);
      if (llAdCell3Imgs == null) {
        break missingId;
      }

      id = R.id.niv_ad_cell_0;
      RoundedImageView nivAdCell0 = ViewBindings.findChildViewById(rootView, id);
      if (nivAdCell0 == null) {
        break missingId;
      }

      id = R.id.niv_ad_cell_1;
      RoundedImageView nivAdCell1 = ViewBindings.findChildViewById(rootView, id);
      if (nivAdCell1 == null) {
        break missingId;
      }

      id = R.id.niv_ad_cell_2;
      RoundedImageView nivAdCell2 = ViewBindings.findChildViewById(rootView, id);
      if (nivAdCell2 == null) {
        break missingId;
      }

      // The R.id names here mix camelCase and snake_case, following the ids in the layout.
      // Renaming an id there means changing the matching R.id reference here as well.
      id = R.id.tvBaseInfoLeft;
      TextView tvBaseInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseInfoLeft == null) {
        break missingId;
      }

      id = R.id.tvBaseInfoMiddle;
      TextView tvBaseInfoMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseInfoMiddle == null) {
        break missingId;
      }

      id = R.id.tv_cell_3_title;
      TextView tvCell3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCell3Title == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found; a root that is not a
      // LinearLayout throws ClassCastException.
      return new ItemWellChooseCell3PicBinding((LinearLayout) rootView, llAdCell3Imgs, nivAdCell0,
          nivAdCell1, nivAdCell2, tvBaseInfoLeft, tvBaseInfoMiddle, tvCell3Title, tvTime);
    }
    // id is still the value set just before the failed lookup, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
