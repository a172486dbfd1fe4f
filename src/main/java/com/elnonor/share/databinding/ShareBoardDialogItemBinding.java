/*
 * Typed access to the share board dialog item layout. Every inflate delegates to bind, which
 * requires an icon ImageView and a title TextView under the root and otherwise throws a
 * NullPointerException naming the first absent id. The root LinearLayout is exposed both through
 * getRoot and as lyShareBoardItem.
 */
package com.elnonor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.share.R;

public final class ShareBoardDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyShareBoardItem;

  @NonNull
  public final ImageView shareBoardItemIcon;

  @NonNull
  public final TextView shareBoardItemTitle;

  private ShareBoardDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyShareBoardItem, @NonNull ImageView shareBoardItemIcon,
      @NonNull TextView shareBoardItemTitle) {
    this.rootView = rootView;
    this.lyShareBoardItem = lyShareBoardItem;
    this.shareBoardItemIcon = shareBoardItemIcon;
    this.shareBoardItemTitle = shareBoardItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBoardDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBoardDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, and a true value with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.share_board_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBoardDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a failed lookup the break skips the return, and id still holds the resource whose view
    // was absent.
    missingId: {
      LinearLayout lyShareBoardItem = (LinearLayout) rootView;

      id = R.id.share_board_item_icon;
      ImageView shareBoardItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardItemIcon == null) {
        break missingId;
      }

      id = R.id.share_board_item_title;
      TextView shareBoardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardItemTitle == null) {
        break missingId;
      }

      return new ShareBoardDialogItemBinding((LinearLayout) rootView, lyShareBoardItem,
          shareBoardItemIcon, shareBoardItemTitle);
    }
    // getResourceName turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
