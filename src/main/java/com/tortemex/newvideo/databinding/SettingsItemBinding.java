/*
 * Holds typed references to the views of the settings_item layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each required child by id and stores them in a holder whose fields cannot change.
 * getRoot then returns that same root view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsArrow;

  @NonNull
  public final LinearLayout settingsContentLayout;

  @NonNull
  public final View settingsLine;

  @NonNull
  public final TextView settingsText;

  private SettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingsArrow, @NonNull LinearLayout settingsContentLayout,
      @NonNull View settingsLine, @NonNull TextView settingsText) {
    this.rootView = rootView;
    this.settingsArrow = settingsArrow;
    this.settingsContentLayout = settingsContentLayout;
    this.settingsLine = settingsLine;
    this.settingsText = settingsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent supplies layout params for the root;
    // callers that need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which bind needs. The parent, when given, still shapes the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching. A null result breaks out of this block to the throw
    // below, so the first absent view in this order is the one reported. When all four are found,
    // the return inside the block runs and the throw is never reached.
    missingId: {
      id = R.id.settings_arrow;
      ImageView settingsArrow = ViewBindings.findChildViewById(rootView, R.id.settings_arrow);
      if (settingsArrow == null) {
        break missingId;
      }

      id = R.id.settings_content_layout;
      LinearLayout settingsContentLayout = ViewBindings.findChildViewById(rootView, R.id.settings_content_layout);
      if (settingsContentLayout == null) {
        break missingId;
      }

      id = R.id.settings_line;
      View settingsLine = ViewBindings.findChildViewById(rootView, R.id.settings_line);
      if (settingsLine == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = ViewBindings.findChildViewById(rootView, R.id.settings_text);
      if (settingsText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout, even
      // when every child was found.
      return new SettingsItemBinding((ConstraintLayout) rootView, settingsArrow,
          settingsContentLayout, settingsLine, settingsText);
    }
    // getResourceName yields the full package:type/entry form, so a missing arrow is reported by a
    // name ending in id/settings_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
