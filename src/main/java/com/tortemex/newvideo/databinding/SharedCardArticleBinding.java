/*
 * Holds typed references to the shared_card_article layout. Its ConstraintLayout root contains a
 * nested content container, a rounded cover image, an image looked up under the same
 * shared_bottom_qrCode id that SharedBottomBinding uses, and several text views. Both inflate
 * overloads end in bind. bind resolves nine children by id in declaration order and either wraps
 * them in a holder whose fields cannot change or throws a NullPointerException naming the first
 * missing id.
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

public final class SharedCardArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This child ConstraintLayout is found by content_view and is a different object from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivElnonorCoreTitle;

  /**
   * This field is typed as a TextView, so bind requires the view with this id to be a TextView.
   */
  @NonNull
  public final TextView ivLongClickAction;

  @NonNull
  public final ImageView sharedBottomQrCode;

  /**
   * Because this field is a RoundedImageView, the generic lookup result is cast to that type when
   * assigned. A plain ImageView under this id would throw ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final RoundedImageView sharedCardCover;

  @NonNull
  public final TextView sharedCardTvBrief;

  @NonNull
  public final TextView sharedCardTvCreateName;

  @NonNull
  public final TextView sharedCardTvCreateTime;

  @NonNull
  public final TextView sharedCardTvTitle;

  private SharedCardArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivElnonorCoreTitle,
      @NonNull TextView ivLongClickAction, @NonNull ImageView sharedBottomQrCode,
      @NonNull RoundedImageView sharedCardCover, @NonNull TextView sharedCardTvBrief,
      @NonNull TextView sharedCardTvCreateName, @NonNull TextView sharedCardTvCreateTime,
      @NonNull TextView sharedCardTvTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivElnonorCoreTitle = ivElnonorCoreTitle;
    this.ivLongClickAction = ivLongClickAction;
    this.sharedBottomQrCode = sharedBottomQrCode;
    this.sharedCardCover = sharedCardCover;
    this.sharedCardTvBrief = sharedCardTvBrief;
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
  public static SharedCardArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload defers to the three-argument form with no parent, so the root is not attached
    // and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card's own root. The parent, if any, only
    // shapes its layout params here.
    View root = inflater.inflate(R.layout.shared_card_article, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent fails with NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardArticleBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The nine lookups run in field order. The first null result breaks out of this block,
    // skipping the return and leaving id set to that view's id for the exception. For example, a
    // card without a brief text is reported as shared_card_tv_brief even if later views are also
    // absent.
    missingId: {
      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_elnonor_core_title;
      ImageView ivElnonorCoreTitle = ViewBindings.findChildViewById(rootView, R.id.iv_elnonor_core_title);
      if (ivElnonorCoreTitle == null) {
        break missingId;
      }

      id = R.id.iv_long_click_action;
      TextView ivLongClickAction = ViewBindings.findChildViewById(rootView, R.id.iv_long_click_action);
      if (ivLongClickAction == null) {
        break missingId;
      }

      id = R.id.shared_bottom_qrCode;
      ImageView sharedBottomQrCode = ViewBindings.findChildViewById(rootView, R.id.shared_bottom_qrCode);
      if (sharedBottomQrCode == null) {
        break missingId;
      }

      id = R.id.shared_card_cover;
      RoundedImageView sharedCardCover = ViewBindings.findChildViewById(rootView, R.id.shared_card_cover);
      if (sharedCardCover == null) {
        break missingId;
      }

      id = R.id.shared_card_tv_brief;
      TextView sharedCardTvBrief = ViewBindings.findChildViewById(rootView, R.id.shared_card_tv_brief);
      if (sharedCardTvBrief == null) {
        break missingId;
      }

      id = R.id.shared_card_tv_create_name;
      TextView sharedCardTvCreateName = ViewBindings.findChildViewById(rootView, R.id.shared_card_tv_create_name);
      if (sharedCardTvCreateName == null) {
        break missingId;
      }

      id = R.id.shared_card_tv_create_time;
      TextView sharedCardTvCreateTime = ViewBindings.findChildViewById(rootView, R.id.shared_card_tv_create_time);
      if (sharedCardTvCreateTime == null) {
        break missingId;
      }

      id = R.id.shared_card_tv_title;
      TextView sharedCardTvTitle = ViewBindings.findChildViewById(rootView, R.id.shared_card_tv_title);
      if (sharedCardTvTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SharedCardArticleBinding((ConstraintLayout) rootView, contentView,
          ivElnonorCoreTitle, ivLongClickAction, sharedBottomQrCode, sharedCardCover,
          sharedCardTvBrief, sharedCardTvCreateName, sharedCardTvCreateTime, sharedCardTvTitle);
    }
    // The thrown message holds the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
