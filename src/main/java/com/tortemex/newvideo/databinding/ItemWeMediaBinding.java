/*
 * Binds the item_we_media layout, a RelativeLayout root holding a DarkRoundedImageView and a
 * TextView, to public fields. inflate builds the layout and hands the root to bind. bind checks
 * both children and throws for the first missing one, so a returned binding has both fields set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;

public final class ItemWeMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DarkRoundedImageView imgColumn;

  @NonNull
  public final TextView tvColumnName;

  private ItemWeMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull DarkRoundedImageView imgColumn, @NonNull TextView tvColumnName) {
    this.rootView = rootView;
    this.imgColumn = imgColumn;
    this.tvColumnName = tvColumnName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the returned view is the layout root that bind expects.
    // A true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_we_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_column;
      DarkRoundedImageView imgColumn = rootView.findViewById(id);
      if (imgColumn == null) {
        break missingId;
      }

      id = R.id.tv_column_name;
      TextView tvColumnName = rootView.findViewById(id);
      if (tvColumnName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another type throws ClassCastException.
      return new ItemWeMediaBinding((RelativeLayout) rootView, imgColumn, tvColumnName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
