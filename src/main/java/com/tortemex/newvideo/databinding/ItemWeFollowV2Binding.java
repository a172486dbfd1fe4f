/*
 * Wraps the item_we_follow_v2 layout: a RelativeLayout root with five required children, including
 * the custom FengUserAvatar and CircleView types. inflate builds the tree and hands it to bind.
 * bind resolves the children by id one at a time, and either returns the holder with its fields
 * fixed or throws NullPointerException naming the first id it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CircleView;

public final class ItemWeFollowV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FengUserAvatar imgColumn;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvColumnName;

  @NonNull
  public final CircleView viewCircle;

  @NonNull
  public final View viewOval;

  private ItemWeFollowV2Binding(@NonNull RelativeLayout rootView,
      @NonNull FengUserAvatar imgColumn, @NonNull ImageView ivSelected,
      @NonNull TextView tvColumnName, @NonNull CircleView viewCircle, @NonNull View viewOval) {
    this.rootView = rootView;
    this.imgColumn = imgColumn;
    this.ivSelected = ivSelected;
    this.tvColumnName = tvColumnName;
    this.viewCircle = viewCircle;
    this.viewOval = viewOval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeFollowV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeFollowV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can compute the root's layout params. Attaching happens
    // separately below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_we_follow_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeFollowV2Binding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // Lookups run img_column, iv_selected, tv_column_name, view_circle, view_oval. If both
    // iv_selected and view_oval are missing, only iv_selected is reported, because the search
    // stops there.
    missingId: {
      id = R.id.img_column;
      FengUserAvatar imgColumn = ViewBindings.findChildViewById(rootView, id);
      if (imgColumn == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_column_name;
      TextView tvColumnName = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnName == null) {
        break missingId;
      }

      id = R.id.view_circle;
      // findChildViewById is generic, so its result is assigned here without an explicit cast. A
      // view of another class under view_circle would throw ClassCastException at this line, not
      // the missing-view error.
      CircleView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_oval;
      View viewOval = ViewBindings.findChildViewById(rootView, id);
      if (viewOval == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children have been found.
      return new ItemWeFollowV2Binding((RelativeLayout) rootView, imgColumn, ivSelected,
          tvColumnName, viewCircle, viewOval);
    }
    // id holds the id of the lookup that returned null; its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
