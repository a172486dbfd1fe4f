/*
 * Binds the subscription item layout: a ConstraintLayout root holding a follow-count text, a
 * rounded head image and a title. inflate builds the tree and hands it to bind. bind looks up the
 * three children by id in that order and throws a NullPointerException naming the first one
 * absent, so a returned binding always holds all three.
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
import com.tortemex.newvideo.widget.FengTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMineSubscribeV6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemProgramFollowCount;

  /**
   * A RoundedImageView from the makeramen library; the item_program_head view must be that class,
   * or the cast of the lookup result in bind fails.
   */
  @NonNull
  public final RoundedImageView itemProgramHead;

  @NonNull
  public final FengTextView itemProgramTitle;

  private ItemMineSubscribeV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemProgramFollowCount, @NonNull RoundedImageView itemProgramHead,
      @NonNull FengTextView itemProgramTitle) {
    this.rootView = rootView;
    this.itemProgramFollowCount = itemProgramFollowCount;
    this.itemProgramHead = itemProgramHead;
    this.itemProgramTitle = itemProgramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineSubscribeV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineSubscribeV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params suited to it; addView below adds the
    // root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_subscribe_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineSubscribeV6Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left on that view, skipping the remaining
    // lookups and the return.
    missingId: {
      id = R.id.item_program_follow_count;
      TextView itemProgramFollowCount = ViewBindings.findChildViewById(rootView, R.id.item_program_follow_count);
      if (itemProgramFollowCount == null) {
        break missingId;
      }

      id = R.id.item_program_head;
      RoundedImageView itemProgramHead = ViewBindings.findChildViewById(rootView, R.id.item_program_head);
      if (itemProgramHead == null) {
        break missingId;
      }

      id = R.id.item_program_title;
      // This is the FengTextView from com.tortemex.newvideo.widget, not the commonui one used
      // elsewhere. A view of another class under this id throws ClassCastException.
      FengTextView itemProgramTitle = ViewBindings.findChildViewById(rootView, R.id.item_program_title);
      if (itemProgramTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all the
      // children were found.
      return new ItemMineSubscribeV6Binding((ConstraintLayout) rootView, itemProgramFollowCount,
          itemProgramHead, itemProgramTitle);
    }
    // For example, a missing head image leads to "Missing required view with ID:
    // <package>:id/item_program_head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
