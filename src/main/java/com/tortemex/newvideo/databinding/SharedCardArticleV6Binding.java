/*
 * Binds the shared_card_article_v6 layout, whose root is a ConstraintLayout holding eight required
 * children: a nested content_view ConstraintLayout, two ImageViews, a RoundedImageView cover and
 * four TextViews. Both inflate overloads end in bind, which looks the children up one by one in a
 * fixed order. The first absent ID stops the search and raises a NullPointerException with its
 * resource name; only when all eight are found is the root cast and the binding built.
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

public final class SharedCardArticleV6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivElnonorCoreTitle;

  /**
   * Despite its iv prefix, this field is a TextView, matching the type bind looks it up as.
   */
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

  private SharedCardArticleV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivElnonorCoreTitle,
      @NonNull TextView ivLongClickAction, @NonNull ImageView sharedBottomQrCode,
      @NonNull RoundedImageView sharedCardCover, @NonNull TextView sharedCardTvCreateName,
      @NonNull TextView sharedCardTvCreateTime, @NonNull TextView sharedCardTvTitle) {
    // Each argument comes from bind after a non-null check, so the @NonNull child fields hold for
    // every object bind constructs.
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
  public static SharedCardArticleV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardArticleV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; the flag check below attaches
    // root, and a true flag requires parent to be non-null.
    View root = inflater.inflate(R.layout.shared_card_article_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ConstraintLayout cast happens only in the final return, so a missing child is reported
   * before a wrong root type.
   */
  @NonNull
  public static SharedCardArticleV6Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Lookup order is content_view, iv_elnonor_core_title, iv_long_click_action,
    // shared_bottom_qrCode, shared_card_cover, then the three shared_card_tv views; if both the
    // cover and the title text are absent, id is R.id.shared_card_cover at the break and only that
    // ID is reported.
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
      // The found view is returned as a TextView; a view of another class under this ID would
      // throw ClassCastException at this assignment.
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

      return new SharedCardArticleV6Binding((ConstraintLayout) rootView, contentView,
          ivElnonorCoreTitle, ivLongClickAction, sharedBottomQrCode, sharedCardCover,
          sharedCardTvCreateName, sharedCardTvCreateTime, sharedCardTvTitle);
    }
    // getResourceName turns the last id set before the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
