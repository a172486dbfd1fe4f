/*
 * Wraps the item_data_need_permissions layout in a holder with typed fields for its two TextViews
 * and one ImageView. Both inflate methods end in bind, which can also take a root inflated
 * elsewhere. bind finds each required child by id and builds the holder only when all three exist.
 * The root must be a ConstraintLayout, and a missing child raises a NullPointerException naming
 * its resource id.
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

public final class ItemDataNeedPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDataNeedPermissionRetryText;

  @NonNull
  public final TextView itemDataNeedPermissionText;

  @NonNull
  public final ImageView itemDataNetworkErrorIcon;

  private ItemDataNeedPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDataNeedPermissionRetryText,
      @NonNull TextView itemDataNeedPermissionText,
      @NonNull ImageView itemDataNetworkErrorIcon) {
    this.rootView = rootView;
    this.itemDataNeedPermissionRetryText = itemDataNeedPermissionRetryText;
    this.itemDataNeedPermissionText = itemDataNeedPermissionText;
    this.itemDataNetworkErrorIcon = itemDataNetworkErrorIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataNeedPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are dropped and the root stays detached,
    // so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataNeedPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and attaching happens by
    // hand below. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_data_need_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataNeedPermissionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_data_need_permission_retry_text;
      TextView itemDataNeedPermissionRetryText = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNeedPermissionRetryText == null) {
        break missingId;
      }

      id = R.id.item_data_need_permission_text;
      TextView itemDataNeedPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNeedPermissionText == null) {
        break missingId;
      }

      id = R.id.item_data_network_error_icon;
      ImageView itemDataNetworkErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNetworkErrorIcon == null) {
        break missingId;
      }

      return new ItemDataNeedPermissionsBinding((ConstraintLayout) rootView,
          itemDataNeedPermissionRetryText, itemDataNeedPermissionText, itemDataNetworkErrorIcon);
    }
    // id still holds the id whose lookup failed, because each lookup sets it first. If both the
    // retry text and the icon are missing, the message names the retry text, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
