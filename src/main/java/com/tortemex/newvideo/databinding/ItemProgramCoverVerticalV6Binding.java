/*
 * Binds the vertical program-cover item layout: a RelativeLayout root with a rounded cover image,
 * a tag text and a title text. inflate builds the tree and hands it to bind. bind finds the three
 * children by id in that order and throws a NullPointerException naming the first missing one.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemProgramCoverVerticalV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the same com.elnonor.video.R iv_cover id that ItemHotpointV6Binding reads as a
   * plain ImageView; in this layout the view under it must be a RoundedImageView.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemProgramCoverVerticalV6Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramCoverVerticalV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramCoverVerticalV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false lets the parent shape only the root's layout params; when attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_program_cover_vertical_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramCoverVerticalV6Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // All three ids in this method come from com.elnonor.video.R rather than this module's R.
      // The layout's views must use those ids.
      id = com.elnonor.video.R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, com.elnonor.video.R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, com.elnonor.video.R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, com.elnonor.video.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all three views found; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ItemProgramCoverVerticalV6Binding((RelativeLayout) rootView, ivCover, tvTag,
          tvTitle);
    }
    // getResourceName resolves an id from com.elnonor.video.R the same way as a local one, giving
    // its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
