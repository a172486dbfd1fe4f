/*
 * Holds direct references to the views of the item_settings_option layout, so callers need not
 * look them up again. Both inflate overloads end in bind, which finds the image and the text child
 * by ID and wraps them, together with the ConstraintLayout root, in an immutable instance. If
 * either child is absent, bind throws rather than returning a partial binding, so every field is
 * non-null once construction succeeds.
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

public final class ItemSettingsOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSettingsOptionsImage;

  @NonNull
  public final TextView itemSettingsOptionsText;

  private ItemSettingsOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSettingsOptionsImage, @NonNull TextView itemSettingsOptionsText) {
    this.rootView = rootView;
    this.itemSettingsOptionsImage = itemSettingsOptionsImage;
    this.itemSettingsOptionsText = itemSettingsOptionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there are no layout parameters from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_settings_option, parent, false);
    // Attaching happens by hand after inflation, which needs a non-null parent whenever
    // attachToRoot is true.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOptionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break it names the first missing view. For
    // example, if the image is found but the text is not, id is still item_settings_options_text
    // when the throw runs.
    missingId: {
      id = R.id.item_settings_options_image;
      ImageView itemSettingsOptionsImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingsOptionsImage == null) {
        break missingId;
      }

      id = R.id.item_settings_options_text;
      TextView itemSettingsOptionsText = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingsOptionsText == null) {
        break missingId;
      }

      return new ItemSettingsOptionBinding((ConstraintLayout) rootView, itemSettingsOptionsImage,
          itemSettingsOptionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
