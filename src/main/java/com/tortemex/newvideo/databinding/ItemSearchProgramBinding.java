/*
 * Binds the item_search_program layout, whose root is a LinearLayout, to four typed child fields:
 * three TextViews and one FengUserAvatar. The two inflate methods inflate the layout and hand the
 * root to bind, and bind may also be given a root inflated elsewhere. bind looks the children up
 * in a fixed order and builds the object only when all four are found, so each public field is
 * non-null for the object's lifetime.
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

import com.tortemex.newvideo.R;
import com.elnonor.commonui.FengUserAvatar;

public final class ItemSearchProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMineSubscribeContent;

  @NonNull
  public final FengUserAvatar itemMineSubscribeCover;

  @NonNull
  public final TextView itemMineSubscribeSubNum;

  @NonNull
  public final TextView itemMineSubscribeTitle;

  private ItemSearchProgramBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMineSubscribeContent, @NonNull FengUserAvatar itemMineSubscribeCover,
      @NonNull TextView itemMineSubscribeSubNum, @NonNull TextView itemMineSubscribeTitle) {
    this.rootView = rootView;
    this.itemMineSubscribeContent = itemMineSubscribeContent;
    this.itemMineSubscribeCover = itemMineSubscribeCover;
    this.itemMineSubscribeSubNum = itemMineSubscribeSubNum;
    this.itemMineSubscribeTitle = itemMineSubscribeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and attaching is left to the check below. Because of
    // that, bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_search_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_mine_subscribe_content;
      TextView itemMineSubscribeContent = rootView.findViewById(id);
      if (itemMineSubscribeContent == null) {
        break missingId;
      }

      id = R.id.item_mine_subscribe_cover;
      FengUserAvatar itemMineSubscribeCover = rootView.findViewById(id);
      if (itemMineSubscribeCover == null) {
        break missingId;
      }

      id = R.id.item_mine_subscribe_subNum;
      TextView itemMineSubscribeSubNum = rootView.findViewById(id);
      if (itemMineSubscribeSubNum == null) {
        break missingId;
      }

      id = R.id.item_mine_subscribe_title;
      TextView itemMineSubscribeTitle = rootView.findViewById(id);
      if (itemMineSubscribeTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout. A root of another type fails here with
      // ClassCastException even after all four lookups succeed.
      return new ItemSearchProgramBinding((LinearLayout) rootView, itemMineSubscribeContent,
          itemMineSubscribeCover, itemMineSubscribeSubNum, itemMineSubscribeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
