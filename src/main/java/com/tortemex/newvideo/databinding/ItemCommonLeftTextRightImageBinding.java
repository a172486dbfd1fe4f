/*
 * Holds typed references to the views of the item_common_left_text_right_image layout, whose root
 * is a RelativeLayout with a check box, a rounded cover image, a row of text views and a duration
 * label. inflate builds the view tree and hands its root to bind, or callers can call bind on a
 * tree they already have. bind looks up every child by id and either returns an instance with all
 * eight references set or throws, so no field is ever null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCommonLeftTextRightImageBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RoundedImageView ivCover;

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
  public final TextView tvTitle;

  private ItemCommonLeftTextRightImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull RoundedImageView ivCover,
      @NonNull LinearLayout lyBaseInfoText, @NonNull TextView tvBaseInfoLeft,
      @NonNull TextView tvBaseInfoMiddle, @NonNull FengTextView tvDuration, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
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
    return rootView;
  }

  @NonNull
  public static ItemCommonLeftTextRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonLeftTextRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than parent, which
    // bind needs; a non-null parent still supplies layout params. Attaching is then done by hand,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_left_text_right_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonLeftTextRightImageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after any break it holds the id that was not found.
    // Lookups run in a fixed order, so the first absent view is reported: if checkBox exists but
    // ivCover does not, the block exits with id set to R.id.ivCover.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ItemCommonLeftTextRightImageBinding((RelativeLayout) rootView, checkBox, ivCover,
          lyBaseInfoText, tvBaseInfoLeft, tvBaseInfoMiddle, tvDuration, tvTime, tvTitle);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, so the
    // message reads, for example, "Missing required view with ID: <package>:id/ivCover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
