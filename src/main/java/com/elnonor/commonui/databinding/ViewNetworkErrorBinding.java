/*
 * Holds references to the view_network_error layout: a ConstraintLayout root and three TextViews
 * found by the item_data_network_error_button, item_data_network_error_retry_text and
 * item_data_network_error_text IDs. Callers either inflate it or bind an existing view. bind
 * resolves the three children in that order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException built from the first absent ID's resource name.
 */
package com.elnonor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.R;

public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDataNetworkErrorButton;

  @NonNull
  public final TextView itemDataNetworkErrorRetryText;

  @NonNull
  public final TextView itemDataNetworkErrorText;

  private ViewNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDataNetworkErrorButton,
      @NonNull TextView itemDataNetworkErrorRetryText,
      @NonNull TextView itemDataNetworkErrorText) {
    this.rootView = rootView;
    this.itemDataNetworkErrorButton = itemDataNetworkErrorButton;
    this.itemDataNetworkErrorRetryText = itemDataNetworkErrorRetryText;
    this.itemDataNetworkErrorText = itemDataNetworkErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root whose layout
    // attributes the inflater has no parent to apply against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the constructor
    // call and leaves id on the ID just searched. For example, if the button and retry text are
    // found but item_data_network_error_text is not, id ends as that third ID.
    missingId: {
      id = R.id.item_data_network_error_button;
      TextView itemDataNetworkErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNetworkErrorButton == null) {
        break missingId;
      }

      id = R.id.item_data_network_error_retry_text;
      TextView itemDataNetworkErrorRetryText = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNetworkErrorRetryText == null) {
        break missingId;
      }

      id = R.id.item_data_network_error_text;
      TextView itemDataNetworkErrorText = ViewBindings.findChildViewById(rootView, id);
      if (itemDataNetworkErrorText == null) {
        break missingId;
      }

      return new ViewNetworkErrorBinding((ConstraintLayout) rootView, itemDataNetworkErrorButton,
          itemDataNetworkErrorRetryText, itemDataNetworkErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
