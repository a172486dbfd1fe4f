/*
 * Holds typed references to the six child views of the item_comment_l2_v6 layout, whose root must
 * be a ConstraintLayout. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and calls the private constructor only when all six
 * are found; otherwise it throws, naming the first missing id. The fields are final, so callers
 * read them directly and take the row's root from getRoot.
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

public final class ItemCommentL2V6Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind casts
   * the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FengUserAvatar itemCommentAvatar;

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

  private ItemCommentL2V6Binding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar itemCommentAvatar,
      @NonNull AppCompatCheckedTextView itemCommentContent,
      @NonNull AppCompatTextView itemCommentName,
      @NonNull PraiseLayoutForComment itemCommentPraise, @NonNull CornerTextView itemCommentTag,
      @NonNull AppCompatTextView itemCommentTime) {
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
    // Returns the same root that bind received, so the view a caller adds to a container is the
    // tree these fields point into.
    return rootView;
  }

  @NonNull
  public static ItemCommentL2V6Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout is inflated without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentL2V6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is false even when attaching is requested, so the
    // returned view is the layout's own root rather than the parent; the parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_comment_l2_v6, parent, false);
    // Attaching is done by hand after inflation, so passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child id is absent from the inflated tree, bind throws instead of returning.
    return bind(root);
  }

  @NonNull
  public static ItemCommentL2V6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null breaks out, skipping the rest; for example, if
    // item_comment_name is absent, id stays R.id.item_comment_name and the tag and time lookups
    // never run.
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new ItemCommentL2V6Binding((ConstraintLayout) rootView, itemCommentAvatar,
          itemCommentContent, itemCommentName, itemCommentPraise, itemCommentTag, itemCommentTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
