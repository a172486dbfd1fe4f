/*
 * Binds item_discover: a ConstraintLayout item with a TextView for the collect count, a
 * DarkRoundedImageView cover, a plain View named as the cover's shadow, and a tag TextView.
 * inflate always routes through bind. bind looks up the four children in declaration order and
 * constructs the binding only if all are present, so none of its fields is null. Otherwise it
 * reports the first missing id through a NullPointerException carrying the id's resource name.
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
import com.tortemex.newvideo.widget.DarkRoundedImageView;

public final class ItemDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDiscoverCollectNum;

  @NonNull
  public final DarkRoundedImageView itemDiscoverCover;

  /**
   * Typed as a plain View, so any view class under item_discover_cover_shadow satisfies the
   * lookup.
   */
  @NonNull
  public final View itemDiscoverCoverShadow;

  @NonNull
  public final TextView itemDiscoverTag;

  private ItemDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDiscoverCollectNum,
      @NonNull DarkRoundedImageView itemDiscoverCover, @NonNull View itemDiscoverCoverShadow,
      @NonNull TextView itemDiscoverTag) {
    this.rootView = rootView;
    this.itemDiscoverCollectNum = itemDiscoverCollectNum;
    this.itemDiscoverCover = itemDiscoverCover;
    this.itemDiscoverCoverShadow = itemDiscoverCoverShadow;
    this.itemDiscoverTag = itemDiscoverTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching, when asked for, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Looked up first. If this view and any later ones are missing, the exception reports
      // item_discover_collectNum.
      id = R.id.item_discover_collectNum;
      TextView itemDiscoverCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverCollectNum == null) {
        break missingId;
      }

      id = R.id.item_discover_cover;
      DarkRoundedImageView itemDiscoverCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverCover == null) {
        break missingId;
      }

      id = R.id.item_discover_cover_shadow;
      View itemDiscoverCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverCoverShadow == null) {
        break missingId;
      }

      id = R.id.item_discover_tag;
      TextView itemDiscoverTag = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverTag == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout, or it throws
      // ClassCastException here.
      return new ItemDiscoverBinding((ConstraintLayout) rootView, itemDiscoverCollectNum,
          itemDiscoverCover, itemDiscoverCoverShadow, itemDiscoverTag);
    }
    // The numeric id recorded at the failing break is turned into its full resource name, so the
    // message identifies the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
