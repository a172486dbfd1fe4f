/*
 * Binds the item_wedia_info_follow_v6 layout, a card holding an avatar, a follow control and two
 * text views, into typed references. inflate builds the tree and hands it to bind. bind resolves
 * the four children through this module's R alone and throws a NullPointerException naming the
 * first that is absent. getRoot returns the CardView that bind casts the root to.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleViewV6;

public final class ItemWediaInfoFollowV6Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FengUserAvatar imgColumn;

  /**
   * Declared as FollowOperateRectangleViewV6, so the element with id media_detail_subscribe must
   * be that class, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final FollowOperateRectangleViewV6 mediaDetailSubscribe;

  @NonNull
  public final TextView tvColumnBrief;

  @NonNull
  public final TextView tvColumnName;

  private ItemWediaInfoFollowV6Binding(@NonNull CardView rootView,
      @NonNull FengUserAvatar imgColumn,
      @NonNull FollowOperateRectangleViewV6 mediaDetailSubscribe,
      @NonNull TextView tvColumnBrief, @NonNull TextView tvColumnName) {
    this.rootView = rootView;
    this.imgColumn = imgColumn;
    this.mediaDetailSubscribe = mediaDetailSubscribe;
    this.tvColumnBrief = tvColumnBrief;
    this.tvColumnName = tvColumnName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWediaInfoFollowV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWediaInfoFollowV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, when asked for, happens through
    // addView, so bind always sees the card root; a null parent with attachToParent true fails at
    // that call.
    View root = inflater.inflate(R.layout.item_wedia_info_follow_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWediaInfoFollowV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so at most one missing view is
    // reported per call.
    missingId: {
      id = R.id.img_column;
      FengUserAvatar imgColumn = ViewBindings.findChildViewById(rootView, id);
      if (imgColumn == null) {
        break missingId;
      }

      id = R.id.media_detail_subscribe;
      FollowOperateRectangleViewV6 mediaDetailSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_column_brief;
      TextView tvColumnBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnBrief == null) {
        break missingId;
      }

      id = R.id.tv_column_name;
      TextView tvColumnName = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnName == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw even when all four children are found.
      return new ItemWediaInfoFollowV6Binding((CardView) rootView, imgColumn, mediaDetailSubscribe,
          tvColumnBrief, tvColumnName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
