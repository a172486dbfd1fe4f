/*
 * Binds the item_comment_resource layout, a ConstraintLayout root, to a RoundedImageView cover and
 * a TextView title. inflate builds the tree and attaches it if asked, then bind resolves both
 * children by ID and returns a holder whose fields stay fixed to that tree.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCommentResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView itemCommentResourceCover;

  @NonNull
  public final TextView itemCommentResourceTitle;

  private ItemCommentResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView itemCommentResourceCover,
      @NonNull TextView itemCommentResourceTitle) {
    this.rootView = rootView;
    this.itemCommentResourceCover = itemCommentResourceCover;
    this.itemCommentResourceTitle = itemCommentResourceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentResourceBinding bind(@NonNull View rootView) {
    int id;
    // The cover is looked up first, so when both views are absent the error names
    // item_comment_resource_cover; the title is checked only after the cover has been found.
    missingId: {
      id = R.id.item_comment_resource_cover;
      RoundedImageView itemCommentResourceCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentResourceCover == null) {
        break missingId;
      }

      id = R.id.item_comment_resource_title;
      TextView itemCommentResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentResourceTitle == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemCommentResourceBinding((ConstraintLayout) rootView, itemCommentResourceCover,
          itemCommentResourceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
