/*
 * Binds the activity_image_selector_main layout, which holds two RecyclerViews (albums and
 * images), an album picker row and a top bar with back and right-hand controls. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up nine required children,
 * and the private constructor only stores them. A tree whose root is not a RelativeLayout, or that
 * lacks any of these ids, is rejected. Some ids are snake_case while their fields are camelCase,
 * so the spelling of an id does not follow its field name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;

public final class ActivityImageSelectorMainBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView albumListView;

  @NonNull
  public final RecyclerView imageListView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as AnimationImageView, so the view with id ivRight must be that class or a subclass of
   * it.
   */
  @NonNull
  public final AnimationImageView ivRight;

  @NonNull
  public final LinearLayout lyAlbumSelect;

  @NonNull
  public final RelativeLayout lyTopBar;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvRightTitle;

  private ActivityImageSelectorMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView albumListView, @NonNull RecyclerView imageListView,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivBack, @NonNull AnimationImageView ivRight,
      @NonNull LinearLayout lyAlbumSelect, @NonNull RelativeLayout lyTopBar,
      @NonNull TextView tvAlbum, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.albumListView = albumListView;
    this.imageListView = imageListView;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.lyAlbumSelect = lyAlbumSelect;
    this.lyTopBar = lyTopBar;
    this.tvAlbum = tvAlbum;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_selector_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectorMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // Lookups run in field order; id always holds the last id tried, so when any lookup returns
    // null and breaks, id names the first missing view.
    missingId: {
      id = R.id.albumListView;
      RecyclerView albumListView = ViewBindings.findChildViewById(rootView, id);
      if (albumListView == null) {
        break missingId;
      }

      id = R.id.imageListView;
      RecyclerView imageListView = ViewBindings.findChildViewById(rootView, id);
      if (imageListView == null) {
        break missingId;
      }

      // The field ivAlbum reads from R.id.iv_album; renaming the id in the layout needs this
      // reference changed too. The same applies to ly_album_select and tv_album below.
      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      AnimationImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ly_album_select;
      LinearLayout lyAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (lyAlbumSelect == null) {
        break missingId;
      }

      id = R.id.lyTopBar;
      RelativeLayout lyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTopBar == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // All nine views were found; the cast assumes the layout root is a RelativeLayout and throws
      // ClassCastException otherwise.
      return new ActivityImageSelectorMainBinding((RelativeLayout) rootView, albumListView,
          imageListView, ivAlbum, ivBack, ivRight, lyAlbumSelect, lyTopBar, tvAlbum, tvRightTitle);
    }
    // Converts the failing id to its "package:type/entry" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
