/*
 * Binds item_program_update, exposing a MaskImageView cover and four text views for read count,
 * source, time and title under a ConstraintLayout root. Both inflate overloads create the view
 * tree and then call bind, and bind can also be used on an existing tree. bind looks up the five
 * children in a fixed order and constructs the binding only when every one is found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing view.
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
import com.tortemex.newvideo.widget.MaskImageView;

public final class ItemProgramUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskImageView ivProgramUpdateCover;

  @NonNull
  public final TextView tvProgramUpdateReadCount;

  @NonNull
  public final TextView tvProgramUpdateSource;

  @NonNull
  public final TextView tvProgramUpdateTime;

  @NonNull
  public final TextView tvProgramUpdateTitle;

  /**
   * Private, so instances come only through bind, which has already checked every view for null.
   */
  private ItemProgramUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskImageView ivProgramUpdateCover, @NonNull TextView tvProgramUpdateReadCount,
      @NonNull TextView tvProgramUpdateSource, @NonNull TextView tvProgramUpdateTime,
      @NonNull TextView tvProgramUpdateTitle) {
    this.rootView = rootView;
    this.ivProgramUpdateCover = ivProgramUpdateCover;
    this.tvProgramUpdateReadCount = tvProgramUpdateReadCount;
    this.tvProgramUpdateSource = tvProgramUpdateSource;
    this.tvProgramUpdateTime = tvProgramUpdateTime;
    this.tvProgramUpdateTitle = tvProgramUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches through addView below, so a null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_program_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramUpdateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup, and a null result breaks out of this block with that id
    // still set. For example, if the cover and read count are found but tv_program_update_source
    // is absent, the exception names tv_program_update_source and the time and title are never
    // searched.
    missingId: {
      id = R.id.iv_program_update_cover;
      MaskImageView ivProgramUpdateCover = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramUpdateCover == null) {
        break missingId;
      }

      id = R.id.tv_program_update_read_count;
      TextView tvProgramUpdateReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUpdateReadCount == null) {
        break missingId;
      }

      id = R.id.tv_program_update_source;
      TextView tvProgramUpdateSource = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUpdateSource == null) {
        break missingId;
      }

      id = R.id.tv_program_update_time;
      TextView tvProgramUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_program_update_title;
      TextView tvProgramUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUpdateTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemProgramUpdateBinding((ConstraintLayout) rootView, ivProgramUpdateCover,
          tvProgramUpdateReadCount, tvProgramUpdateSource, tvProgramUpdateTime,
          tvProgramUpdateTitle);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
