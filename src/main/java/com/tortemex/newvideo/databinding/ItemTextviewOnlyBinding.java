/*
 * Binds the item_textview_only layout: a LinearLayout root with a single TextView child. Inflation
 * always happens unattached, and the view is added to the parent by hand only when attachToRoot is
 * true. bind then requires that one child and throws, naming its ID, if it is missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemTextviewOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  private ItemTextviewOnlyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextviewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextviewOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Returns the layout's own LinearLayout root, since attachToRoot is false; a non-null parent
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.item_textview_only, parent, false);
    if (attachToRoot) {
      // A null parent with attachToRoot true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextviewOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_subtitle;
      // Null means no view with this ID exists in the tree, which breaks out to the throw.
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // getRoot returns this cast root, so the root must be a LinearLayout.
      return new ItemTextviewOnlyBinding((LinearLayout) rootView, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
