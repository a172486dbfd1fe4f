/*
 * Wraps the item_data_nodata layout in a holder with typed fields for one ImageView and two
 * TextViews, including tvGo2login. The inflate methods feed into bind, which checks the icon, text
 * and tvGo2login ids in that order and returns the holder only if all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

/**
 * 在数据没数据的时候展示的布局
 */
public final class ItemDataNodataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDataNodataIcon;

  @NonNull
  public final TextView itemDataNodataText;

  @NonNull
  public final TextView tvGo2login;

  private ItemDataNodataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDataNodataIcon, @NonNull TextView itemDataNodataText,
      @NonNull TextView tvGo2login) {
    this.rootView = rootView;
    this.itemDataNodataIcon = itemDataNodataIcon;
    this.itemDataNodataText = itemDataNodataText;
    this.tvGo2login = tvGo2login;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent supplies layout params only.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_data_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataNodataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_data_nodata_icon;
      ImageView itemDataNodataIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNodataIcon == null) {
        break missingId;
      }

      id = R.id.item_data_nodata_text;
      TextView itemDataNodataText = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNodataText == null) {
        break missingId;
      }

      id = R.id.tv_go2login;
      TextView tvGo2login = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2login == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
      // throws ClassCastException here, after all three lookups succeeded.
      return new ItemDataNodataBinding((ConstraintLayout) rootView, itemDataNodataIcon,
          itemDataNodataText, tvGo2login);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
