/*
 * Binds the message-center header layout so that callers reach its three notification dots, three
 * icons, divider and praise label through final fields, with no repeated id lookups. inflate
 * builds the view tree and hands its root to bind. bind finds each required child by id and either
 * returns a fully populated binding or throws, so a binding it returns holds no null views.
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
import com.tortemex.newvideo.widget.MessageNotifyRedView;

public final class ItemMessageCenterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageNotifyRedView commentRed;

  @NonNull
  public final MessageNotifyRedView followRed;

  @NonNull
  public final View headDivide;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivNewFollow;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final MessageNotifyRedView praiseRed;

  @NonNull
  public final TextView tvPraise;

  /**
   * Private, so the only way to get an instance is through bind, which calls this after every
   * lookup has succeeded.
   */
  private ItemMessageCenterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageNotifyRedView commentRed, @NonNull MessageNotifyRedView followRed,
      @NonNull View headDivide, @NonNull ImageView ivComment, @NonNull ImageView ivNewFollow,
      @NonNull ImageView ivPraise, @NonNull MessageNotifyRedView praiseRed,
      @NonNull TextView tvPraise) {
    this.rootView = rootView;
    this.commentRed = commentRed;
    this.followRed = followRed;
    this.headDivide = headDivide;
    this.ivComment = ivComment;
    this.ivNewFollow = ivNewFollow;
    this.ivPraise = ivPraise;
    this.praiseRed = praiseRed;
    this.tvPraise = tvPraise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params for, so the root's
    // layout_* attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view separately, so bind gets the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_message_center_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, and id is overwritten before each one. When the block is
      // left, id therefore names the view that failed. For example, if comment_red and follow_red
      // are found but headDivide is not, id is R.id.headDivide at the throw.
      id = R.id.comment_red;
      MessageNotifyRedView commentRed = ViewBindings.findChildViewById(rootView, id);
      if (commentRed == null) {
        break missingId;
      }

      id = R.id.follow_red;
      MessageNotifyRedView followRed = ViewBindings.findChildViewById(rootView, id);
      if (followRed == null) {
        break missingId;
      }

      id = R.id.headDivide;
      View headDivide = ViewBindings.findChildViewById(rootView, id);
      if (headDivide == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivNewFollow;
      ImageView ivNewFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFollow == null) {
        break missingId;
      }

      id = R.id.ivPraise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.praise_red;
      MessageNotifyRedView praiseRed = ViewBindings.findChildViewById(rootView, id);
      if (praiseRed == null) {
        break missingId;
      }

      id = R.id.tvPraise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMessageCenterHeaderBinding((ConstraintLayout) rootView, commentRed, followRed,
          headDivide, ivComment, ivNewFollow, ivPraise, praiseRed, tvPraise);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
