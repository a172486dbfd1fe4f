/*
 * Binds the share_board_collection_item layout, whose LinearLayout root doubles as
 * lyShareBoardItem, so that field and getRoot return one view. bind casts the root for that field,
 * then requires shareBoardItemIcon and shareBoardItemTitle beneath it, throwing with the first
 * missing id.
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
import com.tortemex.newvideo.widget.FsSharedBoardCollectViewView;

public final class ShareBoardCollectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyShareBoardItem;

  @NonNull
  public final FsSharedBoardCollectViewView shareBoardItemIcon;

  @NonNull
  public final TextView shareBoardItemTitle;

  private ShareBoardCollectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyShareBoardItem,
      @NonNull FsSharedBoardCollectViewView shareBoardItemIcon,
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
    // The root is inflated with parent for layout params only. The addView below attaches it and
    // requires parent to be set when attachToParent is true.
    View root = inflater.inflate(R.layout.share_board_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBoardCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is taken from the root by cast rather than by findChildViewById, which searches
      // only the root's children and would not return the root itself. The cast comes before id is
      // first set, so a wrong root type throws ClassCastException, never the missing-view error.
      LinearLayout lyShareBoardItem = (LinearLayout) rootView;

      id = R.id.share_board_item_icon;
      // The icon is searched first, so a layout missing both icon and title reports
      // share_board_item_icon.
      FsSharedBoardCollectViewView shareBoardItemIcon = ViewBindings.findChildViewById(rootView, id);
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
