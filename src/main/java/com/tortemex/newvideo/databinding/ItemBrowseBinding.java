/*
 * Binds the item_browse layout: a LinearLayout root with a deviceSelected ImageView and a
 * TextView, resolved by id in bind and kept as public final fields. Both inflate overloads pass
 * the inflated root to bind, which throws NullPointerException naming the first missing child.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemBrowseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceSelected;

  @NonNull
  public final TextView textview;

  private ItemBrowseBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceSelected,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.deviceSelected = deviceSelected;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view without a parent, so nothing is attached and the root's layout params are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // device_selected is checked before textview, and the return is reached only when both exist.
    missingId: {
      id = R.id.device_selected;
      ImageView deviceSelected = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelected == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and any other type throws
      // ClassCastException.
      return new ItemBrowseBinding((LinearLayout) rootView, deviceSelected, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
