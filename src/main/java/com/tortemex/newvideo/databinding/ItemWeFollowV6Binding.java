/*
 * Binds the item_we_follow_v6 layout into a holder built by bind; the layout's children are an
 * avatar, a selection image, a name text and two decorative views. Both inflate overloads end in
 * bind. bind requires all five ids to resolve to children of the root and throws a
 * NullPointerException naming the first that does not. The root must be a RelativeLayout.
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

public final class ItemWeFollowV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FengUserAvatar imgColumn;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvColumnName;

  /**
   * Typed as the module's CircleView, so the element with id view_circle must be that class or a
   * subclass, or the generic lookup fails with ClassCastException on assignment.
   */
  @NonNull
  public final CircleView viewCircle;

  @NonNull
  public final View viewOval;

  private ItemWeFollowV6Binding(@NonNull RelativeLayout rootView, @NonNull FengUserAvatar imgColumn,
      @NonNull ImageView ivSelected, @NonNull TextView tvColumnName,
      @NonNull CircleView viewCircle, @NonNull View viewOval) {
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
  public static ItemWeFollowV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeFollowV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the item root, which bind then searches;
    // addView afterwards attaches it when asked.
    View root = inflater.inflate(R.layout.item_we_follow_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeFollowV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the return to the exception code and leaves the later ids
    // unchecked.
    missingId: {
      id = R.id.img_column;
      FengUserAvatar imgColumn = ViewBindings.findChildViewById(rootView, id);
      if (imgColumn == null) {
        break missingId;
      }

      // Read from com.elnonor.video.R, unlike the other ids here. It must still equal the id set
      // in the layout.
      id = com.elnonor.video.R.id.iv_selected;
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
      CircleView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_oval;
      View viewOval = ViewBindings.findChildViewById(rootView, id);
      if (viewOval == null) {
        break missingId;
      }

      return new ItemWeFollowV6Binding((RelativeLayout) rootView, imgColumn, ivSelected,
          tvColumnName, viewCircle, viewOval);
    }
    // If ivSelected is missing, for instance, id holds iv_selected's value and the message names
    // that entry; later views such as view_oval are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
