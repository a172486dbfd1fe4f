/*
 * Connects code to the shared_card_media layout by locating seven children under a
 * ConstraintLayout root: a bottom container, two ImageViews, a RoundedImageView, two TextViews and
 * a plain View. Inflation and binding are split: inflate builds the view tree, and bind resolves
 * the ids and constructs the immutable holder, throwing if any id is absent. The
 * shared_bottom_container and shared_line ids are also looked up by other card bindings in this
 * package, each within its own tree.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class SharedCardMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sharedBottomContainer;

  @NonNull
  public final ImageView sharedCardMediaAuth;

  @NonNull
  public final RoundedImageView sharedCardMediaAvatar;

  @NonNull
  public final TextView sharedCardMediaBrief;

  @NonNull
  public final ImageView sharedCardMediaPeriod;

  @NonNull
  public final TextView sharedCardMediaTitle;

  /**
   * Resolved by R.id.shared_line; typed as View, so its class is not checked.
   */
  @NonNull
  public final View sharedLine;

  private SharedCardMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedBottomContainer, @NonNull ImageView sharedCardMediaAuth,
      @NonNull RoundedImageView sharedCardMediaAvatar, @NonNull TextView sharedCardMediaBrief,
      @NonNull ImageView sharedCardMediaPeriod, @NonNull TextView sharedCardMediaTitle,
      @NonNull View sharedLine) {
    this.rootView = rootView;
    this.sharedBottomContainer = sharedBottomContainer;
    this.sharedCardMediaAuth = sharedCardMediaAuth;
    this.sharedCardMediaAvatar = sharedCardMediaAvatar;
    this.sharedCardMediaBrief = sharedCardMediaBrief;
    this.sharedCardMediaPeriod = sharedCardMediaPeriod;
    this.sharedCardMediaTitle = sharedCardMediaTitle;
    this.sharedLine = sharedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here returns the layout root itself for bind; parent, when given, shapes the layout
    // params, and attachToParent true needs it to be non-null for addView.
    View root = inflater.inflate(R.layout.shared_card_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven lookups in field order; the first null breaks out with id set to that view. For
    // example, a tree lacking only shared_line passes six checks and reports shared_line.
    missingId: {
      id = R.id.shared_bottom_container;
      ConstraintLayout sharedBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedBottomContainer == null) {
        break missingId;
      }

      id = R.id.shared_card_media_auth;
      ImageView sharedCardMediaAuth = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardMediaAuth == null) {
        break missingId;
      }

      id = R.id.shared_card_media_avatar;
      // The generic lookup result is cast to RoundedImageView here, so a different view class
      // under this id throws ClassCastException.
      RoundedImageView sharedCardMediaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardMediaAvatar == null) {
        break missingId;
      }

      id = R.id.shared_card_media_brief;
      TextView sharedCardMediaBrief = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardMediaBrief == null) {
        break missingId;
      }

      id = R.id.shared_card_media_period;
      ImageView sharedCardMediaPeriod = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardMediaPeriod == null) {
        break missingId;
      }

      id = R.id.shared_card_media_title;
      TextView sharedCardMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardMediaTitle == null) {
        break missingId;
      }

      id = R.id.shared_line;
      View sharedLine = ViewBindings.findChildViewById(rootView, id);
      if (sharedLine == null) {
        break missingId;
      }

      // All seven references are non-null at this point; casting the root to ConstraintLayout
      // throws if the layout root has another type.
      return new SharedCardMediaBinding((ConstraintLayout) rootView, sharedBottomContainer,
          sharedCardMediaAuth, sharedCardMediaAvatar, sharedCardMediaBrief, sharedCardMediaPeriod,
          sharedCardMediaTitle, sharedLine);
    }
    // Reports the resource name of the failing id in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
