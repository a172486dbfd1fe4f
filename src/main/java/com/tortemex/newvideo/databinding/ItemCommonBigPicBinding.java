/*
 * Binds the item_common_big_pic layout, whose root must be a RelativeLayout, to seven typed child
 * views: a cover image, a base-info row with two text views, and duration, time and title text.
 * inflate builds the tree from this module's layout resource and passes it to bind. bind resolves
 * five ids from this module's R and two from the video module's R, and builds the binding only
 * when all seven are present. A failed lookup ends in a NullPointerException that carries the
 * missing resource's name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.RatioRoundedImageView;

public final class ItemCommonBigPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioRoundedImageView ivCover;

  @NonNull
  public final LinearLayout lyBaseInfoText;

  @NonNull
  public final TextView tvBaseInfoLeft;

  @NonNull
  public final TextView tvBaseInfoMiddle;

  @NonNull
  public final FengTextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FengTextView tvTitle;

  private ItemCommonBigPicBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioRoundedImageView ivCover, @NonNull LinearLayout lyBaseInfoText,
      @NonNull TextView tvBaseInfoLeft, @NonNull TextView tvBaseInfoMiddle,
      @NonNull FengTextView tvDuration, @NonNull TextView tvTime, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.lyBaseInfoText = lyBaseInfoText;
    this.tvBaseInfoLeft = tvBaseInfoLeft;
    this.tvBaseInfoMiddle = tvBaseInfoMiddle;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same RelativeLayout that bind cast and stored, handed to whatever container displays the
    // item.
    return rootView;
  }

  @NonNull
  public static ItemCommonBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the attach flag passed to the inflater is false,
    // so root is the RelativeLayout itself.
    View root = inflater.inflate(R.layout.item_common_big_pic, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBigPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checked in declaration order, and the first null leaves id at that entry; a layout lacking
    // both tvDuration and tvTime reports tvDuration.
    missingId: {
      id = R.id.ivCover;
      RatioRoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lyBaseInfoText;
      LinearLayout lyBaseInfoText = ViewBindings.findChildViewById(rootView, id);
      if (lyBaseInfoText == null) {
        break missingId;
      }

      id = R.id.tvBaseInfoLeft;
      TextView tvBaseInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseInfoLeft == null) {
        break missingId;
      }

      id = R.id.tvBaseInfoMiddle;
      TextView tvBaseInfoMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseInfoMiddle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      FengTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // This id and the next are read from com.elnonor.video.R, not this module's R. The lookup
      // matches whatever value those constants hold.
      id = com.elnonor.video.R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the assignment to FengTextView inserts a
      // cast; a view with this id but another class throws ClassCastException instead of reaching
      // the missing-view message.
      id = com.elnonor.video.R.id.tvTitle;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout fails with ClassCastException if the layout's root element
      // is any other type.
      return new ItemCommonBigPicBinding((RelativeLayout) rootView, ivCover, lyBaseInfoText,
          tvBaseInfoLeft, tvBaseInfoMiddle, tvDuration, tvTime, tvTitle);
    }
    // id still holds the value of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
