/*
 * Binds the shared_card_special layout, a card with nine required children: a cover, a title, a
 * top image, a QR image, a brief text inside a RelativeLayout and others. Both inflate overloads
 * build the tree and then call bind. bind resolves every id under the root in a fixed order and
 * throws on the first one that is absent. If all are found, it casts the root to ConstraintLayout
 * and stores each view in a final field, so the binding always refers to the same view instances
 * it was created with. The layout differs from the label card by having ivTop, lySharedCardBrief
 * and tvBrief and no read-count or label-icon views.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SharedCardSpecialBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the exact view given to bind, so it must already be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivElnonorCoreTitle;

  @NonNull
  public final TextView ivLongClickAction;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout lySharedCardBrief;

  @NonNull
  public final ImageView sharedBottomQrCode;

  @NonNull
  public final RoundedImageView sharedCardCover;

  @NonNull
  public final TextView sharedCardTvTitle;

  @NonNull
  public final TextView tvBrief;

  private SharedCardSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivElnonorCoreTitle,
      @NonNull TextView ivLongClickAction, @NonNull ImageView ivTop,
      @NonNull RelativeLayout lySharedCardBrief, @NonNull ImageView sharedBottomQrCode,
      @NonNull RoundedImageView sharedCardCover, @NonNull TextView sharedCardTvTitle,
      @NonNull TextView tvBrief) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivElnonorCoreTitle = ivElnonorCoreTitle;
    this.ivLongClickAction = ivLongClickAction;
    this.ivTop = ivTop;
    this.lySharedCardBrief = lySharedCardBrief;
    this.sharedBottomQrCode = sharedBottomQrCode;
    this.sharedCardCover = sharedCardCover;
    this.sharedCardTvTitle = sharedCardTvTitle;
    this.tvBrief = tvBrief;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root without container LayoutParams, and the caller
    // decides where and how to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only shapes the LayoutParams; addView
    // then attaches, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shared_card_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardSpecialBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the id it is about to look up, so after any break the code below
    // knows which view was missing; the order here decides which id is reported when more than one
    // is absent.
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

      id = R.id.iv_long_click_action;
      TextView ivLongClickAction = ViewBindings.findChildViewById(rootView, id);
      if (ivLongClickAction == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // The brief container is looked up as a RelativeLayout, while tvBrief is found separately by
      // its own id under the same root rather than inside this container.
      id = R.id.ly_shared_card_brief;
      RelativeLayout lySharedCardBrief = ViewBindings.findChildViewById(rootView, id);
      if (lySharedCardBrief == null) {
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

      id = R.id.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; a root of another type fails here with
      // ClassCastException rather than the missing-id error.
      return new SharedCardSpecialBinding((ConstraintLayout) rootView, contentView,
          ivElnonorCoreTitle, ivLongClickAction, ivTop, lySharedCardBrief, sharedBottomQrCode,
          sharedCardCover, sharedCardTvTitle, tvBrief);
    }
    // Example: if both iv_top and tv_brief are absent, the lookup breaks at iv_top first, so the
    // message names only the package-qualified id ending in id/iv_top and tv_brief is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
