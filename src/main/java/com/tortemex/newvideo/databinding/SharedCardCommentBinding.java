/*
 * Wraps an inflated shared_card_comment tree in a holder exposing nine child views: a bottom
 * container, a RoundedImageView from the makeramen library, four TextViews, one ImageView and two
 * plain Views. The inflate overloads create the tree and pass it to bind, while bind alone can
 * attach to a tree built elsewhere; either way the holder exists only after all nine ids resolve
 * under the ConstraintLayout root. The missing-view message depends on the order of the checks in
 * bind.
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

public final class SharedCardCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sharedBottomContainer;

  /**
   * Typed as RoundedImageView, so the view with id shared_card_comment_avatar must be that class;
   * a plain ImageView with that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView sharedCardCommentAvatar;

  @NonNull
  public final TextView sharedCardCommentContent;

  @NonNull
  public final TextView sharedCardCommentName;

  @NonNull
  public final ImageView sharedCardCommentPeriod;

  @NonNull
  public final TextView sharedCardCommentResourceTitle;

  @NonNull
  public final TextView sharedCardCommentTime;

  /**
   * sharedCardLine1 and sharedCardLine2 are plain Views, so bind enforces only their presence, not
   * their class.
   */
  @NonNull
  public final View sharedCardLine1;

  @NonNull
  public final View sharedCardLine2;

  private SharedCardCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedBottomContainer,
      @NonNull RoundedImageView sharedCardCommentAvatar,
      @NonNull TextView sharedCardCommentContent, @NonNull TextView sharedCardCommentName,
      @NonNull ImageView sharedCardCommentPeriod,
      @NonNull TextView sharedCardCommentResourceTitle,
      @NonNull TextView sharedCardCommentTime, @NonNull View sharedCardLine1,
      @NonNull View sharedCardLine2) {
    this.rootView = rootView;
    this.sharedBottomContainer = sharedBottomContainer;
    this.sharedCardCommentAvatar = sharedCardCommentAvatar;
    this.sharedCardCommentContent = sharedCardCommentContent;
    this.sharedCardCommentName = sharedCardCommentName;
    this.sharedCardCommentPeriod = sharedCardCommentPeriod;
    this.sharedCardCommentResourceTitle = sharedCardCommentResourceTitle;
    this.sharedCardCommentTime = sharedCardCommentTime;
    this.sharedCardLine1 = sharedCardLine1;
    this.sharedCardLine2 = sharedCardLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root that bind expects;
    // attaching, if requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.shared_card_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records the id before its lookup so that, on break, id names exactly the view that
    // failed; with the avatar present but both name and time absent, the message names
    // shared_card_comment_name.
    missingId: {
      id = R.id.shared_bottom_container;
      ConstraintLayout sharedBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedBottomContainer == null) {
        break missingId;
      }

      id = R.id.shared_card_comment_avatar;
      RoundedImageView sharedCardCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCommentAvatar == null) {
        break missingId;
      }

      id = R.id.shared_card_comment_content;
      TextView sharedCardCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCommentContent == null) {
        break missingId;
      }

      id = R.id.shared_card_comment_name;
      TextView sharedCardCommentName = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCommentName == null) {
        break missingId;
      }

      id = R.id.shared_card_comment_period;
      ImageView sharedCardCommentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCommentPeriod == null) {
        break missingId;
      }

      id = R.id.shared_card_comment_resource_title;
      TextView sharedCardCommentResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCommentResourceTitle == null) {
        break missingId;
      }

      id = R.id.shared_card_comment_time;
      TextView sharedCardCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardCommentTime == null) {
        break missingId;
      }

      id = R.id.shared_card_line1;
      View sharedCardLine1 = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardLine1 == null) {
        break missingId;
      }

      id = R.id.shared_card_line2;
      View sharedCardLine2 = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardLine2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root cast throws
      // ClassCastException if the tree's root is not a ConstraintLayout.
      return new SharedCardCommentBinding((ConstraintLayout) rootView, sharedBottomContainer,
          sharedCardCommentAvatar, sharedCardCommentContent, sharedCardCommentName,
          sharedCardCommentPeriod, sharedCardCommentResourceTitle, sharedCardCommentTime,
          sharedCardLine1, sharedCardLine2);
    }
    // Converts the failing numeric id into its resource name, so the message shows the layout id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
