/*
 * Binds the network error layout, exposing three text views inside a ConstraintLayout root.
 * inflate builds the tree and hands it to bind, which resolves the button, the retry text and the
 * message text in that order. A binding is returned only when all three are found; otherwise the
 * first missing ID is reported in the exception.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView; the lookup in bind requires the view with this ID to be a TextView or a
   * subclass of it.
   */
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
    // The root built here has no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup sets id before searching. If the button and the retry text are found but
      // item_data_network_error_text is missing, the break leaves id at that ID and the exception
      // names it.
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

      // The cast requires a ConstraintLayout root; all three children must already be found to
      // reach this line.
      return new ViewNetworkErrorBinding((ConstraintLayout) rootView, itemDataNetworkErrorButton,
          itemDataNetworkErrorRetryText, itemDataNetworkErrorText);
    }
    // getResourceName turns the ID that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
