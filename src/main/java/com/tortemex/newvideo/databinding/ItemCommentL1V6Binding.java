/*
 * Binds the item_comment_l1_v6 layout to typed fields for its eight child views under a
 * ConstraintLayout root. The inflate overloads build the view tree and pass its root to bind. bind
 * checks each required id in turn and calls the private constructor only if all are found;
 * otherwise it throws, naming the first missing id. The resulting object is read-only, since the
 * fields are final and there are no setters.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PraiseLayoutForComment;

public final class ItemCommentL1V6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FengUserAvatar itemCommentAvatar;

  /**
   * Typed as AppCompatCheckedTextView, so the view with this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckedTextView itemCommentContent;

  @NonNull
  public final AppCompatTextView itemCommentName;

  @NonNull
  public final PraiseLayoutForComment itemCommentPraise;

  @NonNull
  public final CornerTextView itemCommentTag;

  @NonNull
  public final AppCompatTextView itemCommentTime;

  @NonNull
  public final AppCompatTextView itemCommentTop;

  @NonNull
  public final AppCompatTextView itemCommentWonderful;

  private ItemCommentL1V6Binding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar itemCommentAvatar,
      @NonNull AppCompatCheckedTextView itemCommentContent,
      @NonNull AppCompatTextView itemCommentName,
      @NonNull PraiseLayoutForComment itemCommentPraise, @NonNull CornerTextView itemCommentTag,
      @NonNull AppCompatTextView itemCommentTime, @NonNull AppCompatTextView itemCommentTop,
      @NonNull AppCompatTextView itemCommentWonderful) {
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

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentL1V6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since it is used directly to add the root.
   * A non-null parent also lets the inflater build LayoutParams for the root that suit the parent.
   */
  @NonNull
  public static ItemCommentL1V6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_l1_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks avatar, content, name, praise, tag, time, top and wonderful in that order. Each found
   * view is cast to its field type on assignment, so a view of another class fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ItemCommentL1V6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block to the throw below with id still holding that
    // lookup's id; completing the block means all eight views were found.
    missingId: {
      id = R.id.item_comment_avatar;
      FengUserAvatar itemCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentAvatar == null) {
        break missingId;
      }

      id = R.id.item_comment_content;
      AppCompatCheckedTextView itemCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentContent == null) {
        break missingId;
      }

      id = R.id.item_comment_name;
      AppCompatTextView itemCommentName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentName == null) {
        break missingId;
      }

      id = R.id.item_comment_praise;
      PraiseLayoutForComment itemCommentPraise = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentPraise == null) {
        break missingId;
      }

      id = R.id.item_comment_tag;
      CornerTextView itemCommentTag = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTag == null) {
        break missingId;
      }

      id = R.id.item_comment_time;
      AppCompatTextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTime == null) {
        break missingId;
      }

      id = R.id.item_comment_top;
      AppCompatTextView itemCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTop == null) {
        break missingId;
      }

      id = R.id.item_comment_wonderful;
      AppCompatTextView itemCommentWonderful = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentWonderful == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root must be a ConstraintLayout
      // for this cast to succeed.
      return new ItemCommentL1V6Binding((ConstraintLayout) rootView, itemCommentAvatar,
          itemCommentContent, itemCommentName, itemCommentPraise, itemCommentTag, itemCommentTime,
          itemCommentTop, itemCommentWonderful);
    }
    // Resolves the id of the failed lookup to its resource name. For example, if item_comment_tag
    // is missing, the time, top and wonderful lookups never run and the message ends in
    // id/item_comment_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
