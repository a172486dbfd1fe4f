/*
 * Binds item_common_left_image_right_text, a RelativeLayout row with a cover image and texts. The
 * texts are a title, duration, time and two base-info texts, alongside a container, an ad tag, a
 * queue icon, a Lottie playing indicator and a check box. The inflate overloads build the tree and
 * call bind, which resolves all eleven children by id in declaration order. The ids mix camelCase
 * and snake_case names, so each must match the layout exactly. The holder's final fields give
 * direct access for filling the row.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCommonLeftImageRightTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FengTextView ivAdTag;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivQueue1;

  @NonNull
  public final LottieAnimationView lottieVideoPlaying;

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

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemCommonLeftImageRightTextBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull FengTextView ivAdTag, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivQueue1, @NonNull LottieAnimationView lottieVideoPlaying,
      @NonNull LinearLayout lyBaseInfoText, @NonNull TextView tvBaseInfoLeft,
      @NonNull TextView tvBaseInfoMiddle, @NonNull FengTextView tvDuration,
      @NonNull TextView tvTime, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivAdTag = ivAdTag;
    this.ivCover = ivCover;
    this.ivQueue1 = ivQueue1;
    this.lottieVideoPlaying = lottieVideoPlaying;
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
  public static ItemCommonLeftImageRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonLeftImageRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attachment is done by addView, so
    // bind always receives the bare root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_left_image_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonLeftImageRightTextBinding bind(@NonNull View rootView) {
    int id;
    // Eleven sequential lookups follow; each assigns id before searching. Breaking out leaves id
    // pointing at the first child not found, for example R.id.iv_queue1 when the first three
    // succeed.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      // The declared type drives the unchecked generic cast. A view with this id but another class
      // throws ClassCastException here instead of reaching the missing-view path.
      FengTextView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_queue1;
      ImageView ivQueue1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQueue1 == null) {
        break missingId;
      }

      id = R.id.lottie_video_playing;
      LottieAnimationView lottieVideoPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lottieVideoPlaying == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree under each child of the root. The two
      // base-info texts below are therefore found whether or not they sit inside this container.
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
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast requires the layout root
      // to be a RelativeLayout.
      return new ItemCommonLeftImageRightTextBinding((RelativeLayout) rootView, checkBox, ivAdTag,
          ivCover, ivQueue1, lottieVideoPlaying, lyBaseInfoText, tvBaseInfoLeft, tvBaseInfoMiddle,
          tvDuration, tvTime, tvTitle);
    }
    // The message names the resource, e.g. one ending in id/tvDuration, rather than showing its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
