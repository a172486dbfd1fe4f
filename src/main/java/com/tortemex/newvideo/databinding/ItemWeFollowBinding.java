/*
 * Binds the item_we_follow layout: a RelativeLayout root holding a DarkRoundedImageView imgColumn
 * and a TextView tvColumnName. inflate builds the layout and passes its root to bind. bind looks
 * up img_column and then tv_column_name, and constructs the binding only when both exist;
 * otherwise it throws NullPointerException naming the first id that was not found. The fields are
 * final, so one binding keeps pointing at the same views for its whole life.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;

public final class ItemWeFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DarkRoundedImageView imgColumn;

  @NonNull
  public final TextView tvColumnName;

  private ItemWeFollowBinding(@NonNull RelativeLayout rootView,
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
  public static ItemWeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_we_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeFollowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // If img_column is absent the tv_column_name lookup is skipped, so only one missing id is
      // reported per call.
      id = R.id.img_column;
      DarkRoundedImageView imgColumn = ViewBindings.findChildViewById(rootView, id);
      if (imgColumn == null) {
        break missingId;
      }

      id = R.id.tv_column_name;
      TextView tvColumnName = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnName == null) {
        break missingId;
      }

      return new ItemWeFollowBinding((RelativeLayout) rootView, imgColumn, tvColumnName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
