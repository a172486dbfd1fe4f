/*
 * Gives typed access to a permission prompt layout rooted in a ConstraintLayout, made of two text
 * views and an icon. The inflate methods build the tree and pass the root to bind, which can also
 * wrap an existing view. bind resolves the three children in field order and builds the binding
 * only when all are present, otherwise it throws with the resource name of the first missing id.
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
      @NonNull TextView itemDataNeedPermissionText, @NonNull ImageView itemDataNetworkErrorIcon) {
    this.rootView = rootView;
    this.itemDataNeedPermissionRetryText = itemDataNeedPermissionRetryText;
    this.itemDataNeedPermissionText = itemDataNeedPermissionText;
    this.itemDataNetworkErrorIcon = itemDataNetworkErrorIcon;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataNeedPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataNeedPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is this layout's root; if attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_data_need_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataNeedPermissionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The retry text is looked up first, so if it and the icon are both missing the exception
      // names item_data_need_permission_retry_text.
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
      // As with every lookup here, the result is cast to the variable's type, so a view with this
      // id that is not an ImageView throws ClassCastException.
      ImageView itemDataNetworkErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNetworkErrorIcon == null) {
        break missingId;
      }

      return new ItemDataNeedPermissionsBinding((ConstraintLayout) rootView,
          itemDataNeedPermissionRetryText, itemDataNeedPermissionText, itemDataNetworkErrorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
