/*
 * Binds the item_program_cluster layout: a LinearLayout root with a RoundedImageView iv_cover and
 * two FengTextView children, tv_date and tv_title. The root is held only as rootView. inflate
 * delegates to bind, which resolves the children in a fixed order and throws a
 * NullPointerException naming the first absent ID.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemProgramClusterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FengTextView tvDate;

  @NonNull
  public final FengTextView tvTitle;

  private ItemProgramClusterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull FengTextView tvDate,
      @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; adding to it is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_program_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all three lookups succeed, so a missing child is
   * reported before a wrong root type would be.
   */
  @NonNull
  public static ItemProgramClusterBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Order is iv_cover, tv_date, tv_title; with only tv_date missing, id equals R.id.tv_date at
    // the break and the message names it.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FengTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemProgramClusterBinding((LinearLayout) rootView, ivCover, tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
