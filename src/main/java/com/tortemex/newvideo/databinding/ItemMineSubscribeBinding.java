/*
 * Wraps the item_mine_subscribe layout. The inflate overloads build the view tree and pass it to
 * bind, which looks up five child views by id. The private constructor then stores them, with the
 * ConstraintLayout root, in final fields, so callers reach the texts, cover image and follow
 * control without repeated lookups. Only bind calls the constructor, so every instance has all
 * five views present.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ItemMineSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemMineSubscribeContent;

  @NonNull
  public final DarkRoundedImageView itemMineSubscribeCover;

  @NonNull
  public final TextView itemMineSubscribeSubNum;

  @NonNull
  public final FollowOperateRectangleView itemMineSubscribeSubscribed;

  @NonNull
  public final TextView itemMineSubscribeTitle;

  private ItemMineSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMineSubscribeContent, @NonNull DarkRoundedImageView itemMineSubscribeCover,
      @NonNull TextView itemMineSubscribeSubNum,
      @NonNull FollowOperateRectangleView itemMineSubscribeSubscribed,
      @NonNull TextView itemMineSubscribeTitle) {
    this.rootView = rootView;
    this.itemMineSubscribeContent = itemMineSubscribeContent;
    this.itemMineSubscribeCover = itemMineSubscribeCover;
    this.itemMineSubscribeSubNum = itemMineSubscribeSubNum;
    this.itemMineSubscribeSubscribed = itemMineSubscribeSubscribed;
    this.itemMineSubscribeTitle = itemMineSubscribeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout params taken from a
    // parent; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params matching its type.
    // Attachment happens through the explicit addView below, because inflating with attach set to
    // true would return the parent rather than the item root that bind expects.
    View root = inflater.inflate(R.layout.item_mine_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // not found. Checks run in the listed order, so only the first absent view is reported.
    missingId: {
      id = R.id.item_mine_subscribe_content;
      TextView itemMineSubscribeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMineSubscribeContent == null) {
        break missingId;
      }

      id = R.id.item_mine_subscribe_cover;
      DarkRoundedImageView itemMineSubscribeCover = ViewBindings.findChildViewById(rootView, id);
      if (itemMineSubscribeCover == null) {
        break missingId;
      }

      id = R.id.item_mine_subscribe_subNum;
      TextView itemMineSubscribeSubNum = ViewBindings.findChildViewById(rootView, id);
      if (itemMineSubscribeSubNum == null) {
        break missingId;
      }

      id = R.id.item_mine_subscribe_subscribed;
      FollowOperateRectangleView itemMineSubscribeSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (itemMineSubscribeSubscribed == null) {
        break missingId;
      }

      id = R.id.item_mine_subscribe_title;
      TextView itemMineSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMineSubscribeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMineSubscribeBinding((ConstraintLayout) rootView, itemMineSubscribeContent,
          itemMineSubscribeCover, itemMineSubscribeSubNum, itemMineSubscribeSubscribed,
          itemMineSubscribeTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a layout
    // that lacks the cover view produces a message ending in item_mine_subscribe_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
