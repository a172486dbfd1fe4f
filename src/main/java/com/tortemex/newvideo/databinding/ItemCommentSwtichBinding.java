/*
 * Binds the item_comment_swtich layout, a LinearLayout root, to two TextViews, itemCommentHot and
 * itemCommentNewest. inflate produces the tree and bind checks both children before building the
 * holder, throwing if either is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemCommentSwtichBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCommentHot;

  @NonNull
  public final TextView itemCommentNewest;

  private ItemCommentSwtichBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCommentHot, @NonNull TextView itemCommentNewest) {
    this.rootView = rootView;
    this.itemCommentHot = itemCommentHot;
    this.itemCommentNewest = itemCommentNewest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentSwtichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentSwtichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so the returned view is the layout
    // root and attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_comment_swtich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentSwtichBinding bind(@NonNull View rootView) {
    int id;
    // If item_comment_hot is missing the search ends at once and the message names it;
    // item_comment_newest is searched only after hot has been found.
    missingId: {
      id = R.id.item_comment_hot;
      TextView itemCommentHot = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentHot == null) {
        break missingId;
      }

      id = R.id.item_comment_newest;
      TextView itemCommentNewest = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentNewest == null) {
        break missingId;
      }

      return new ItemCommentSwtichBinding((LinearLayout) rootView, itemCommentHot,
          itemCommentNewest);
    }
    // The name is built from the root view's own resources, taken from the context that view was
    // created with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
