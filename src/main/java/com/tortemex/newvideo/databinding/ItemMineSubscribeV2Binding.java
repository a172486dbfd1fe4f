/*
 * Holds the item_mine_subscribe_v2 layout's ConstraintLayout root along with its follow-count
 * text, rounded head image and title view. inflate builds the tree, and bind resolves the three
 * children by id before the private constructor stores them. If any child is missing, bind throws
 * and no binding is created.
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

public final class ItemMineSubscribeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemProgramFollowCount;

  @NonNull
  public final RoundedImageView itemProgramHead;

  @NonNull
  public final FengTextView itemProgramTitle;

  private ItemMineSubscribeV2Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemMineSubscribeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root comes back unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineSubscribeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater, which would return the parent
    // if asked to attach. This way both paths hand bind, and later getRoot, the inflated item root
    // itself.
    View root = inflater.inflate(R.layout.item_mine_subscribe_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineSubscribeV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order follow count, head, title, and the first null breaks out with id
    // naming that view. For example, if both the head and the title are missing, the error reports
    // only item_program_head.
    missingId: {
      id = R.id.item_program_follow_count;
      TextView itemProgramFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (itemProgramFollowCount == null) {
        break missingId;
      }

      id = R.id.item_program_head;
      RoundedImageView itemProgramHead = ViewBindings.findChildViewById(rootView, id);
      if (itemProgramHead == null) {
        break missingId;
      }

      id = R.id.item_program_title;
      FengTextView itemProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemProgramTitle == null) {
        break missingId;
      }

      return new ItemMineSubscribeV2Binding((ConstraintLayout) rootView, itemProgramFollowCount,
          itemProgramHead, itemProgramTitle);
    }
    // The message names the resource rather than the raw integer, resolving the id left by the
    // failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
