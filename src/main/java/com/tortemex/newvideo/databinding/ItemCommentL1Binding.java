/*
 * Binds the item_comment_l1 layout, whose root is a ConstraintLayout, to eight typed child fields:
 * an avatar, a praise layout and six TextViews. inflate creates the tree with the parent's layout
 * params and attaches it if asked, then delegates to bind, which resolves every child by ID before
 * building the holder. All fields are final and set once, so a binding always refers to the single
 * view tree it was built from.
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

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PraiseLayoutForComment;

public final class ItemCommentL1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FengUserAvatar itemCommentAvatar;

  @NonNull
  public final TextView itemCommentContent;

  @NonNull
  public final TextView itemCommentName;

  @NonNull
  public final PraiseLayoutForComment itemCommentPraise;

  @NonNull
  public final TextView itemCommentTag;

  @NonNull
  public final TextView itemCommentTime;

  @NonNull
  public final TextView itemCommentTop;

  @NonNull
  public final TextView itemCommentWonderful;

  private ItemCommentL1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar itemCommentAvatar, @NonNull TextView itemCommentContent,
      @NonNull TextView itemCommentName, @NonNull PraiseLayoutForComment itemCommentPraise,
      @NonNull TextView itemCommentTag, @NonNull TextView itemCommentTime,
      @NonNull TextView itemCommentTop, @NonNull TextView itemCommentWonderful) {
    this.rootView = rootView;
    this.itemCommentAvatar = itemCommentAvatar;
    this.itemCommentContent = itemCommentContent;
    this.itemCommentName = itemCommentName;
    this.itemCommentPraise = itemCommentPraise;
    this.itemCommentTag = itemCommentTag;
    this.itemCommentTime = itemCommentTime;
    this.itemCommentTop = itemCommentTop;
    this.itemCommentWonderful = itemCommentWonderful;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentL1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, so the
    // layout_width and layout_height attributes on the XML root are not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentL1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentL1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so on a break id names the first child
    // that was not found and later children are never searched. For example, if avatar and content
    // resolve but item_comment_name does not, the block exits with id equal to
    // R.id.item_comment_name and the five remaining lookups do not run.
    missingId: {
      id = R.id.item_comment_avatar;
      FengUserAvatar itemCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentAvatar == null) {
        break missingId;
      }

      id = R.id.item_comment_content;
      TextView itemCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentContent == null) {
        break missingId;
      }

      id = R.id.item_comment_name;
      TextView itemCommentName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentName == null) {
        break missingId;
      }

      id = R.id.item_comment_praise;
      PraiseLayoutForComment itemCommentPraise = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentPraise == null) {
        break missingId;
      }

      id = R.id.item_comment_tag;
      TextView itemCommentTag = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTag == null) {
        break missingId;
      }

      id = R.id.item_comment_time;
      TextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTime == null) {
        break missingId;
      }

      id = R.id.item_comment_top;
      TextView itemCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTop == null) {
        break missingId;
      }

      id = R.id.item_comment_wonderful;
      TextView itemCommentWonderful = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentWonderful == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemCommentL1Binding((ConstraintLayout) rootView, itemCommentAvatar,
          itemCommentContent, itemCommentName, itemCommentPraise, itemCommentTag, itemCommentTime,
          itemCommentTop, itemCommentWonderful);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, ending in
    // id/item_comment_name in the case above, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
