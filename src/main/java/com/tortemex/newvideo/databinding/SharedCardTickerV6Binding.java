/*
 * Binds the shared_card_ticker_v6 layout, a card with a cover, a title, creator name and time
 * texts, a QR image and the long-click action text. inflate creates the tree and hands it to bind.
 * bind resolves the eight required children in a fixed order and either throws naming the first
 * missing id or stores every view in a final field. Callers then reach the views through these
 * fields and the ConstraintLayout root through getRoot. Unlike the label card, it has name and
 * time text views in place of the label icon and read count.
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

public final class SharedCardTickerV6Binding implements ViewBinding {
  /**
   * Private on purpose: callers get it only through getRoot, which returns the same
   * ConstraintLayout that bind received.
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
  public final ImageView sharedBottomQrCode;

  @NonNull
  public final RoundedImageView sharedCardCover;

  @NonNull
  public final TextView sharedCardTvCreateName;

  @NonNull
  public final TextView sharedCardTvCreateTime;

  @NonNull
  public final TextView sharedCardTvTitle;

  private SharedCardTickerV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivElnonorCoreTitle,
      @NonNull TextView ivLongClickAction, @NonNull ImageView sharedBottomQrCode,
      @NonNull RoundedImageView sharedCardCover, @NonNull TextView sharedCardTvCreateName,
      @NonNull TextView sharedCardTvCreateTime, @NonNull TextView sharedCardTvTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivElnonorCoreTitle = ivElnonorCoreTitle;
    this.ivLongClickAction = ivLongClickAction;
    this.sharedBottomQrCode = sharedBottomQrCode;
    this.sharedCardCover = sharedCardCover;
    this.sharedCardTvCreateName = sharedCardTvCreateName;
    this.sharedCardTvCreateTime = sharedCardTvCreateTime;
    this.sharedCardTvTitle = sharedCardTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardTickerV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means no LayoutParams come from a container; they must be set
    // when the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardTickerV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only informs the LayoutParams; addView attaches
    // afterwards and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.shared_card_ticker_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardTickerV6Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so whichever check breaks out leaves id pointing at
    // the view that was not found; views after that point are never looked up.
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

      // Creator name and time are two separate required TextViews; dropping either from the layout
      // makes bind throw rather than leaving a null field.
      id = R.id.shared_card_tv_create_name;
      TextView sharedCardTvCreateName = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTvCreateName == null) {
        break missingId;
      }

      id = R.id.shared_card_tv_create_time;
      TextView sharedCardTvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTvCreateTime == null) {
        break missingId;
      }

      id = R.id.shared_card_tv_title;
      TextView sharedCardTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardTvTitle == null) {
        break missingId;
      }

      // Every field is non-null at this point; the root cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new SharedCardTickerV6Binding((ConstraintLayout) rootView, contentView,
          ivElnonorCoreTitle, ivLongClickAction, sharedBottomQrCode, sharedCardCover,
          sharedCardTvCreateName, sharedCardTvCreateTime, sharedCardTvTitle);
    }
    // Example: with shared_card_tv_create_time absent and all else present, six checks pass and
    // the seventh breaks, so the message ends in id/shared_card_tv_create_time and
    // shared_card_tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
