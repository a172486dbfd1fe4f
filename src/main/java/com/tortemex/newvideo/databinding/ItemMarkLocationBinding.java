/*
 * Binds the mark-location list item: a RelativeLayout root holding one ImageView and two
 * TextViews. inflate creates the tree from item_mark_location and defers to bind. bind resolves
 * iv_click, tv_area and tv_place in that order and constructs the binding only when all three
 * exist. Callers then reach the children through the public final fields and the root through
 * getRoot.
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

import com.tortemex.newvideo.R;

public final class ItemMarkLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPlace;

  private ItemMarkLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClick,
      @NonNull TextView tvArea, @NonNull TextView tvPlace) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.tvArea = tvArea;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mark_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkLocationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If tv_area and tv_place are both
      // absent, the exception names tv_area only.
      id = R.id.iv_click;
      ImageView ivClick = ViewBindings.findChildViewById(rootView, id);
      if (ivClick == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout. The three children
      // are searched among the root's descendants, not in the root itself.
      return new ItemMarkLocationBinding((RelativeLayout) rootView, ivClick, tvArea, tvPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
