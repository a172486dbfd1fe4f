/*
 * Wraps the item_downloaded layout in a holder exposing six typed child views: two
 * CornerTextViews, a CheckBox, a RoundedImageView and two TextViews. Callers get it from inflate,
 * which inflates and optionally attaches the layout, or from bind with an existing root. bind
 * looks up the children in a fixed order and stops at the first absent one, so the holder is built
 * only when all six were found. The fields are final, so one holder stays tied to the views it was
 * bound with.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 缓存界面的已下载item
 */
public final class ItemDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerTextView coverBottomView;

  @NonNull
  public final CheckBox itemDownloadedCheckBox;

  @NonNull
  public final RoundedImageView itemDownloadedCover;

  @NonNull
  public final CornerTextView itemDownloadedEpisodeCount;

  @NonNull
  public final TextView itemDownloadedSize;

  @NonNull
  public final TextView itemDownloadedTitle;

  private ItemDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerTextView coverBottomView, @NonNull CheckBox itemDownloadedCheckBox,
      @NonNull RoundedImageView itemDownloadedCover,
      @NonNull CornerTextView itemDownloadedEpisodeCount, @NonNull TextView itemDownloadedSize,
      @NonNull TextView itemDownloadedTitle) {
    this.rootView = rootView;
    this.coverBottomView = coverBottomView;
    this.itemDownloadedCheckBox = itemDownloadedCheckBox;
    this.itemDownloadedCover = itemDownloadedCover;
    this.itemDownloadedEpisodeCount = itemDownloadedEpisodeCount;
    this.itemDownloadedSize = itemDownloadedSize;
    this.itemDownloadedTitle = itemDownloadedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the
    // returned root is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the layout's own root rather than the
    // parent. When attaching is wanted, addView below does it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_bottom_view;
      // If the view with this id is not a CornerTextView, the assignment throws ClassCastException
      // instead of reaching the null check.
      CornerTextView coverBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomView == null) {
        break missingId;
      }

      id = R.id.item_downloaded_checkBox;
      CheckBox itemDownloadedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCheckBox == null) {
        break missingId;
      }

      id = R.id.item_downloaded_cover;
      RoundedImageView itemDownloadedCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedCover == null) {
        break missingId;
      }

      id = R.id.item_downloaded_episode_count;
      CornerTextView itemDownloadedEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedEpisodeCount == null) {
        break missingId;
      }

      id = R.id.item_downloaded_size;
      TextView itemDownloadedSize = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedSize == null) {
        break missingId;
      }

      id = R.id.item_downloaded_title;
      TextView itemDownloadedTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadedTitle == null) {
        break missingId;
      }

      return new ItemDownloadedBinding((ConstraintLayout) rootView, coverBottomView,
          itemDownloadedCheckBox, itemDownloadedCover, itemDownloadedEpisodeCount,
          itemDownloadedSize, itemDownloadedTitle);
    }
    // This is reached only through a break, with id holding the lookup that returned null. For
    // example, with the cover and title both absent, the cover id is reported, because it is
    // checked third and the title sixth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
