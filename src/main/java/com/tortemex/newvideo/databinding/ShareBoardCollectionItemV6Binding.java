/*
 * Binds the share_board_collection_item_v6 layout, a LinearLayout holding an icon view and a
 * title, into typed references. inflate builds the tree and passes it to bind. bind takes the root
 * itself as lyShareBoardItem and looks up only the icon and the title by id, throwing a
 * NullPointerException that names whichever of them is absent first.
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
import com.tortemex.newvideo.widget.FengshowSharedBoardCollectionViewV6;

public final class ShareBoardCollectionItemV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as getRoot's result, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout lyShareBoardItem;

  @NonNull
  public final FengshowSharedBoardCollectionViewV6 shareBoardItemIcon;

  @NonNull
  public final TextView shareBoardItemTitle;

  private ShareBoardCollectionItemV6Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyShareBoardItem,
      @NonNull FengshowSharedBoardCollectionViewV6 shareBoardItemIcon,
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
  public static ShareBoardCollectionItemV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBoardCollectionItemV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the LinearLayout root rather than the parent; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.share_board_collection_item_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBoardCollectionItemV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No id is recorded for this view because it is the root; a root that is not a LinearLayout
      // throws ClassCastException here, before any lookup.
      LinearLayout lyShareBoardItem = (LinearLayout) rootView;

      id = R.id.share_board_item_icon;
      FengshowSharedBoardCollectionViewV6 shareBoardItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardItemIcon == null) {
        break missingId;
      }

      id = R.id.share_board_item_title;
      TextView shareBoardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardItemTitle == null) {
        break missingId;
      }

      return new ShareBoardCollectionItemV6Binding((LinearLayout) rootView, lyShareBoardItem,
          shareBoardItemIcon, shareBoardItemTitle);
    }
    // id always holds one of the two looked-up ids here, since the root cast never breaks out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
