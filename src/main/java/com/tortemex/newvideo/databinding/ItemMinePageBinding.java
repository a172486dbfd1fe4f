/*
 * Wraps the item_mine_page layout, whose root is a RelativeLayout, and exposes three of its child
 * views as final fields. inflate creates the views and delegates to bind. Only bind builds
 * instances, after finding all three children, and otherwise it throws naming the first id it
 * could not resolve.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MessageNotifyRedView;

public final class ItemMinePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMinePage;

  @NonNull
  public final MessageNotifyRedView tvMessageNum;

  @NonNull
  public final TextView tvMineText;

  private ItemMinePageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMinePage,
      @NonNull MessageNotifyRedView tvMessageNum, @NonNull TextView tvMineText) {
    this.rootView = rootView;
    this.ivMinePage = ivMinePage;
    this.tvMessageNum = tvMessageNum;
    this.tvMineText = tvMineText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is its root. Attaching,
    // when requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_mine_page;
      ImageView ivMinePage = rootView.findViewById(id);
      if (ivMinePage == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      // The view found here must be a MessageNotifyRedView. findViewById's generic return makes a
      // view of another class fail with ClassCastException at this assignment.
      MessageNotifyRedView tvMessageNum = rootView.findViewById(id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_mine_text;
      TextView tvMineText = rootView.findViewById(id);
      if (tvMineText == null) {
        break missingId;
      }

      // Each local is non-null here, and the cast needs a RelativeLayout root.
      return new ItemMinePageBinding((RelativeLayout) rootView, ivMinePage, tvMessageNum,
          tvMineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
