/*
 * Holds typed references to the shared_card_awhile layout. Its ConstraintLayout root holds a
 * nested bottom container, three ImageViews, a rounded avatar, three TextViews and a plain divider
 * view. inflate creates the tree and hands the root to bind. bind looks up nine ids one after
 * another and either builds a holder with final fields or throws a NullPointerException naming the
 * first id it could not find. getRoot returns the root this holder was built from.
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

public final class SharedCardAwhileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This nested ConstraintLayout is found by id and is separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout sharedBottomContainer;

  @NonNull
  public final ImageView sharedCardAwhileCover;

  /**
   * This is a separate ImageView from sharedCardAwhileCover; bind requires both ids to be present.
   */
  @NonNull
  public final ImageView sharedCardAwhileCoverBlur;

  @NonNull
  public final ImageView sharedCardAwhilePeriod;

  @NonNull
  public final RoundedImageView sharedCardAwhileSubscriptionAvatar;

  @NonNull
  public final TextView sharedCardAwhileSubscriptionTitle;

  @NonNull
  public final TextView sharedCardAwhileTime;

  @NonNull
  public final TextView sharedCardAwhileTitle;

  /**
   * This field is typed only as View, so any view type with the shared_line id satisfies bind.
   */
  @NonNull
  public final View sharedLine;

  private SharedCardAwhileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedBottomContainer, @NonNull ImageView sharedCardAwhileCover,
      @NonNull ImageView sharedCardAwhileCoverBlur, @NonNull ImageView sharedCardAwhilePeriod,
      @NonNull RoundedImageView sharedCardAwhileSubscriptionAvatar,
      @NonNull TextView sharedCardAwhileSubscriptionTitle, @NonNull TextView sharedCardAwhileTime,
      @NonNull TextView sharedCardAwhileTitle, @NonNull View sharedLine) {
    this.rootView = rootView;
    this.sharedBottomContainer = sharedBottomContainer;
    this.sharedCardAwhileCover = sharedCardAwhileCover;
    this.sharedCardAwhileCoverBlur = sharedCardAwhileCoverBlur;
    this.sharedCardAwhilePeriod = sharedCardAwhilePeriod;
    this.sharedCardAwhileSubscriptionAvatar = sharedCardAwhileSubscriptionAvatar;
    this.sharedCardAwhileSubscriptionTitle = sharedCardAwhileSubscriptionTitle;
    this.sharedCardAwhileTime = sharedCardAwhileTime;
    this.sharedCardAwhileTitle = sharedCardAwhileTitle;
    this.sharedLine = sharedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardAwhileBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardAwhileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the card root that bind expects. A
    // requested attachment happens afterwards.
    View root = inflater.inflate(R.layout.shared_card_awhile, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent when attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardAwhileBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Every step stores the id being searched before the lookup, so a null result that breaks out
    // of this block leaves exactly that id for the message. Only the first missing view is
    // reported, because the block stops at the first break.
    missingId: {
      id = R.id.shared_bottom_container;
      ConstraintLayout sharedBottomContainer = ViewBindings.findChildViewById(rootView, R.id.shared_bottom_container);
      if (sharedBottomContainer == null) {
        break missingId;
      }

      id = R.id.shared_card_awhile_cover;
      ImageView sharedCardAwhileCover = ViewBindings.findChildViewById(rootView, R.id.shared_card_awhile_cover);
      if (sharedCardAwhileCover == null) {
        break missingId;
      }

      id = R.id.shared_card_awhile_cover_blur;
      ImageView sharedCardAwhileCoverBlur = ViewBindings.findChildViewById(rootView, R.id.shared_card_awhile_cover_blur);
      if (sharedCardAwhileCoverBlur == null) {
        break missingId;
      }

      id = R.id.shared_card_awhile_period;
      ImageView sharedCardAwhilePeriod = ViewBindings.findChildViewById(rootView, R.id.shared_card_awhile_period);
      if (sharedCardAwhilePeriod == null) {
        break missingId;
      }

      // The lookup result is cast to RoundedImageView on assignment, so a view of another type
      // under this id throws ClassCastException, not the missing-view exception.
      id = R.id.shared_card_awhile_subscription_avatar;
      RoundedImageView sharedCardAwhileSubscriptionAvatar = ViewBindings.findChildViewById(rootView, R.id.shared_card_awhile_subscription_avatar);
      if (sharedCardAwhileSubscriptionAvatar == null) {
        break missingId;
      }

      id = R.id.shared_card_awhile_subscription_title;
      TextView sharedCardAwhileSubscriptionTitle = ViewBindings.findChildViewById(rootView, R.id.shared_card_awhile_subscription_title);
      if (sharedCardAwhileSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.shared_card_awhile_time;
      TextView sharedCardAwhileTime = ViewBindings.findChildViewById(rootView, R.id.shared_card_awhile_time);
      if (sharedCardAwhileTime == null) {
        break missingId;
      }

      id = R.id.shared_card_awhile_title;
      TextView sharedCardAwhileTitle = ViewBindings.findChildViewById(rootView, R.id.shared_card_awhile_title);
      if (sharedCardAwhileTitle == null) {
        break missingId;
      }

      id = R.id.shared_line;
      // Any view type found under this id is accepted, so only a fully missing id fails this
      // check.
      View sharedLine = ViewBindings.findChildViewById(rootView, R.id.shared_line);
      if (sharedLine == null) {
        break missingId;
      }

      // This return is reached only after all nine lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SharedCardAwhileBinding((ConstraintLayout) rootView, sharedBottomContainer,
          sharedCardAwhileCover, sharedCardAwhileCoverBlur, sharedCardAwhilePeriod,
          sharedCardAwhileSubscriptionAvatar, sharedCardAwhileSubscriptionTitle, sharedCardAwhileTime,
          sharedCardAwhileTitle, sharedLine);
    }
    // The int id is converted back to its full resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
