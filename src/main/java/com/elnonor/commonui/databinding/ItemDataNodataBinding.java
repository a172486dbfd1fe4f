/*
 * Inflates or wraps the item_data_nodata layout and keeps direct references to its root
 * ConstraintLayout and three child views, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which finds every child by ID and then either returns a fully
 * populated instance or throws, so a returned binding never holds a null field.
 */
package com.elnonor.commonui.databinding;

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

import com.elnonor.commonui.R;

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
    // Passing parent lets the inflater build layout params that match it. Passing false keeps the
    // inflater from attaching the view; that is done just below instead, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_data_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataNodataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first child not found. For example, if the icon exists but
    // item_data_nodata_text does not, the message names the text ID.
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

      return new ItemDataNodataBinding((ConstraintLayout) rootView, itemDataNodataIcon,
          itemDataNodataText, tvGo2login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
