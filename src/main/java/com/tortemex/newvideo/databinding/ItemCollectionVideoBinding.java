/*
 * Binds the item_collection_video layout, whose RelativeLayout root holds a check box, a rounded
 * cover image, duration, time, title and resource-type texts, and an inner RelativeLayout. Both
 * inflate overloads create the layout and delegate to bind. bind finds all seven children in a
 * fixed order and builds the binding only when every one is present. The check box is looked up by
 * the same item_collection_checkBox id that the topic item binding uses.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCollectionVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemCollectionCheckBox;

  @NonNull
  public final RoundedImageView itemCollectionCover;

  @NonNull
  public final TextView itemCollectionDuration;

  @NonNull
  public final TextView itemCollectionTime;

  @NonNull
  public final TextView itemCollectionTitle;

  @NonNull
  public final RelativeLayout rlLeftPicture;

  @NonNull
  public final TextView tvResoureType;

  private ItemCollectionVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemCollectionCheckBox, @NonNull RoundedImageView itemCollectionCover,
      @NonNull TextView itemCollectionDuration, @NonNull TextView itemCollectionTime,
      @NonNull TextView itemCollectionTitle, @NonNull RelativeLayout rlLeftPicture,
      @NonNull TextView tvResoureType) {
    this.rootView = rootView;
    this.itemCollectionCheckBox = itemCollectionCheckBox;
    this.itemCollectionCover = itemCollectionCover;
    this.itemCollectionDuration = itemCollectionDuration;
    this.itemCollectionTime = itemCollectionTime;
    this.itemCollectionTitle = itemCollectionTitle;
    this.rlLeftPicture = rlLeftPicture;
    this.tvResoureType = tvResoureType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added to parent by hand when asked, so
    // with attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_collection_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first failure ends the block, so if both the cover and
    // the title are absent, the message names item_collection_cover only.
    missingId: {
      id = R.id.item_collection_checkBox;
      CheckBox itemCollectionCheckBox = rootView.findViewById(id);
      if (itemCollectionCheckBox == null) {
        break missingId;
      }

      id = R.id.item_collection_cover;
      RoundedImageView itemCollectionCover = rootView.findViewById(id);
      if (itemCollectionCover == null) {
        break missingId;
      }

      id = R.id.item_collection_duration;
      TextView itemCollectionDuration = rootView.findViewById(id);
      if (itemCollectionDuration == null) {
        break missingId;
      }

      id = R.id.item_collection_time;
      TextView itemCollectionTime = rootView.findViewById(id);
      if (itemCollectionTime == null) {
        break missingId;
      }

      id = R.id.item_collection_title;
      TextView itemCollectionTitle = rootView.findViewById(id);
      if (itemCollectionTitle == null) {
        break missingId;
      }

      id = R.id.rl_left_picture;
      RelativeLayout rlLeftPicture = rootView.findViewById(id);
      if (rlLeftPicture == null) {
        break missingId;
      }

      id = R.id.tv_resoure_type;
      TextView tvResoureType = rootView.findViewById(id);
      if (tvResoureType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a different root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ItemCollectionVideoBinding((RelativeLayout) rootView, itemCollectionCheckBox,
          itemCollectionCover, itemCollectionDuration, itemCollectionTime, itemCollectionTitle,
          rlLeftPicture, tvResoureType);
    }
    // Reached only through a break, while id still holds the lookup that returned null;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
