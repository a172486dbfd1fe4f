/*
 * Binds the item_comment_l2 layout, a ConstraintLayout root, to six typed children: an avatar, a
 * praise layout and four TextViews. It follows an inflate-then-bind flow: the inflater call never
 * attaches, attachment is a separate addView, and bind resolves and checks each child before
 * constructing the holder.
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

public final class ItemCommentL2Binding implements ViewBinding {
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

  /**
   * Private so every instance comes through bind, which guarantees each argument was found under
   * the root.
   */
  private ItemCommentL2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar itemCommentAvatar, @NonNull TextView itemCommentContent,
      @NonNull TextView itemCommentName, @NonNull PraiseLayoutForComment itemCommentPraise,
      @NonNull TextView itemCommentTag, @NonNull TextView itemCommentTime) {
    this.rootView = rootView;
    this.itemCommentAvatar = itemCommentAvatar;
    this.itemCommentContent = itemCommentContent;
    this.itemCommentName = itemCommentName;
    this.itemCommentPraise = itemCommentPraise;
    this.itemCommentTag = itemCommentTag;
    this.itemCommentTime = itemCommentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentL2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentL2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterward keeps the returned view equal to the
    // layout's own root rather than the parent, and that root is what bind searches from.
    View root = inflater.inflate(R.layout.item_comment_l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentL2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; the labeled break skips the
    // constructor and leaves id holding the ID that failed. With item_comment_tag absent, for
    // instance, the first four lookups succeed, id ends as R.id.item_comment_tag, and
    // item_comment_time is never searched.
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

      return new ItemCommentL2Binding((ConstraintLayout) rootView, itemCommentAvatar,
          itemCommentContent, itemCommentName, itemCommentPraise, itemCommentTag, itemCommentTime);
    }
    // A missing required child is reported as a NullPointerException naming the resource, never as
    // a null field on a returned binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
