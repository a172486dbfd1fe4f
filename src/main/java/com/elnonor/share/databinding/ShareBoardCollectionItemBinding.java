/*
 * Binds the share board collection item layout. It inflates the layout, looks up the icon and
 * title children by id and keeps typed references to them, with the root LinearLayout doubling as
 * the item container. Every inflate goes through bind, so a layout missing either child fails at
 * inflation time rather than later.
 */
package com.elnonor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.share.R;
import com.elnonor.share.view.SharedBoardCollectViewView;

public final class ShareBoardCollectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyShareBoardItem;

  @NonNull
  public final SharedBoardCollectViewView shareBoardItemIcon;

  @NonNull
  public final TextView shareBoardItemTitle;

  private ShareBoardCollectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyShareBoardItem,
      @NonNull SharedBoardCollectViewView shareBoardItemIcon,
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
  public static ShareBoardCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBoardCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params, and is then
    // added explicitly; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_board_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBoardCollectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing child, which below becomes the exception message.
    missingId: {
      // The root itself is the item container, so the layout's root must be a LinearLayout or the
      // cast throws.
      LinearLayout lyShareBoardItem = (LinearLayout) rootView;

      id = R.id.share_board_item_icon;
      SharedBoardCollectViewView shareBoardItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardItemIcon == null) {
        break missingId;
      }

      id = R.id.share_board_item_title;
      TextView shareBoardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardItemTitle == null) {
        break missingId;
      }

      return new ShareBoardCollectionItemBinding((LinearLayout) rootView, lyShareBoardItem,
          shareBoardItemIcon, shareBoardItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
