/*
 * Holds direct references to the eight views of the shared_card_label_v6 layout so callers can
 * fill the card without looking views up again. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required id under that root and stops at the first one
 * that is absent, throwing with that id's resource name. Otherwise it creates the binding through
 * the private constructor, and the binding's fields are final. The root must be a
 * ConstraintLayout, because bind casts it to one.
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

public final class SharedCardLabelV6Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the view handed to bind itself, not a
   * child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivElnonorCoreTitle;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final TextView ivLongClickAction;

  @NonNull
  public final ImageView sharedBottomQrCode;

  @NonNull
  public final RoundedImageView sharedCardCover;

  @NonNull
  public final TextView sharedCardTvTitle;

  @NonNull
  public final TextView tvLabelReadCount;

  private SharedCardLabelV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivElnonorCoreTitle,
      @NonNull ImageView ivLabelIcon, @NonNull TextView ivLongClickAction,
      @NonNull ImageView sharedBottomQrCode, @NonNull RoundedImageView sharedCardCover,
      @NonNull TextView sharedCardTvTitle, @NonNull TextView tvLabelReadCount) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivElnonorCoreTitle = ivElnonorCoreTitle;
    this.ivLabelIcon = ivLabelIcon;
    this.ivLongClickAction = ivLongClickAction;
    this.sharedBottomQrCode = sharedBottomQrCode;
    this.sharedCardCover = sharedCardCover;
    this.sharedCardTvTitle = sharedCardTvTitle;
    this.tvLabelReadCount = tvLabelReadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardLabelV6Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, so
    // whoever later adds the root to a parent has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardLabelV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only lends LayoutParams and the explicit
    // addView below does the attaching; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.shared_card_label_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardLabelV6Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this block reports exactly the lookup
    // that failed; because the lookups run in this fixed order, when several views are absent only
    // the first in order is named.
    missingId: {
      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_elnonor_core_title;
      ImageView ivElnonorCoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivElnonorCoreTitle == null) {
        break missingId;
      }

      id = R.id.iv_label_icon;
      ImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.iv_long_click_action;
      TextView ivLongClickAction = ViewBindings.findChildViewById(rootView, id);
      if (ivLongClickAction == null) {
        break missingId;
      }

      id = R.id.shared_bottom_qrCode;
      ImageView sharedBottomQrCode = ViewBindings.findChildViewById(rootView, id);
      if (sharedBottomQrCode == null) {
        break missingId;
      }

      id = R.id.shared_card_cover;
      RoundedImageView sharedCardCover = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCover == null) {
        break missingId;
      }

      id = R.id.shared_card_tv_title;
      TextView sharedCardTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_read_count;
      TextView tvLabelReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReadCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the bound root is not a ConstraintLayout.
      return new SharedCardLabelV6Binding((ConstraintLayout) rootView, contentView,
          ivElnonorCoreTitle, ivLabelIcon, ivLongClickAction, sharedBottomQrCode, sharedCardCover,
          sharedCardTvTitle, tvLabelReadCount);
    }
    // Example: if only tv_label_read_count is absent, the first seven checks pass, id is still
    // R.id.tv_label_read_count at the break, and the message ends with that id's package-qualified
    // name ending in id/tv_label_read_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
