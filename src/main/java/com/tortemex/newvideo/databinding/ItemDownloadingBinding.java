/*
 * Wraps the item_downloading layout in a holder with eight typed child fields, among them a
 * DownloadStatusLayout, three TextViews and the RelativeLayout lyStatus. The two inflate methods
 * differ only in how they handle the parent and attaching, and both return through bind, which is
 * also the entry point for a root inflated elsewhere. bind tries the eight ids in declaration
 * order and builds the holder only when every lookup succeeds. The first failure ends the search
 * and is reported by resource name in a NullPointerException. The root view must be a
 * ConstraintLayout.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.downloader.widget.DownloadStatusLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 缓存界面的正在下载item
 */
public final class ItemDownloadingBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns the narrowed ConstraintLayout type
   * instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerTextView coverBottomView;

  @NonNull
  public final CheckBox itemDownloadingCheckBox;

  @NonNull
  public final RoundedImageView itemDownloadingCover;

  @NonNull
  public final DownloadStatusLayout itemDownloadingProgress;

  @NonNull
  public final TextView itemDownloadingSize;

  @NonNull
  public final TextView itemDownloadingSpeed;

  @NonNull
  public final TextView itemDownloadingTitle;

  @NonNull
  public final RelativeLayout lyStatus;

  private ItemDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerTextView coverBottomView, @NonNull CheckBox itemDownloadingCheckBox,
      @NonNull RoundedImageView itemDownloadingCover,
      @NonNull DownloadStatusLayout itemDownloadingProgress,
      @NonNull TextView itemDownloadingSize, @NonNull TextView itemDownloadingSpeed,
      @NonNull TextView itemDownloadingTitle, @NonNull RelativeLayout lyStatus) {
    this.rootView = rootView;
    this.coverBottomView = coverBottomView;
    this.itemDownloadingCheckBox = itemDownloadingCheckBox;
    this.itemDownloadingCover = itemDownloadingCover;
    this.itemDownloadingProgress = itemDownloadingProgress;
    this.itemDownloadingSize = itemDownloadingSize;
    this.itemDownloadingSpeed = itemDownloadingSpeed;
    this.itemDownloadingTitle = itemDownloadingTitle;
    this.lyStatus = lyStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so no addView call is made and the parent
    // can never cause a failure.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with the parent only supplying layout params, so root is the
    // layout's own root view that bind expects. Attaching then happens through addView, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_bottom_view;
      CornerTextView coverBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomView == null) {
        break missingId;
      }

      id = R.id.item_downloading_checkBox;
      CheckBox itemDownloadingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingCheckBox == null) {
        break missingId;
      }

      id = R.id.item_downloading_cover;
      RoundedImageView itemDownloadingCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingCover == null) {
        break missingId;
      }

      id = R.id.item_downloading_progress;
      // The result is typed by assignment, so a view with this id that is not a
      // DownloadStatusLayout fails with ClassCastException rather than the missing-view error.
      DownloadStatusLayout itemDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.item_downloading_size;
      TextView itemDownloadingSize = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingSize == null) {
        break missingId;
      }

      id = R.id.item_downloading_speed;
      TextView itemDownloadingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingSpeed == null) {
        break missingId;
      }

      id = R.id.item_downloading_title;
      TextView itemDownloadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadingTitle == null) {
        break missingId;
      }

      id = R.id.lyStatus;
      RelativeLayout lyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyStatus == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, which matches the @NonNull
      // contract on every field.
      return new ItemDownloadingBinding((ConstraintLayout) rootView, coverBottomView,
          itemDownloadingCheckBox, itemDownloadingCover, itemDownloadingProgress,
          itemDownloadingSize, itemDownloadingSpeed, itemDownloadingTitle, lyStatus);
    }
    // id is the last one assigned before the break. If only lyStatus is missing, the message names
    // lyStatus, since the other seven lookups passed and it is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
