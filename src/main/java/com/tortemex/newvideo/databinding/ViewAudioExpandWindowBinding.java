/*
 * Gives typed access to the views of the view_audio_expand_window layout. Both inflate overloads
 * build the view tree and then hand it to bind. bind looks up each required child by id in a fixed
 * order. It either returns a binding holding all of them or throws, naming the first id it could
 * not find. The root view is a WindowFrameLayout and is exposed twice, through getRoot() and
 * through lyFull.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.widget.WindowFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed handles to the views of view_audio_expand_window. bind sets every field once, and none is
 * null afterwards. Note that FengTextView here comes from com.elnonor.commonui, not
 * com.tortemex.newvideo.widget.
 */
public final class ViewAudioExpandWindowBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root through getRoot(); bind passes the same object here and
   * as lyFull.
   */
  @NonNull
  private final WindowFrameLayout rootView;

  @NonNull
  public final LottieAnimationView centerStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * Not looked up by id: it is the root view itself, so lyFull and getRoot() return one instance.
   */
  @NonNull
  public final WindowFrameLayout lyFull;

  @NonNull
  public final CardView lyFullContent;

  @NonNull
  public final FengTextView tvTime;

  @NonNull
  public final FengTextView tvTitle;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private ViewAudioExpandWindowBinding(@NonNull WindowFrameLayout rootView,
      @NonNull LottieAnimationView centerStart, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivNext,
      @NonNull LinearLayout layoutText, @NonNull WindowFrameLayout lyFull,
      @NonNull CardView lyFullContent, @NonNull FengTextView tvTime, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.centerStart = centerStart;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.layoutText = layoutText;
    this.lyFull = lyFull;
    this.lyFullContent = lyFullContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public WindowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioExpandWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioExpandWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_audio_expand_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioExpandWindowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of the block reports exactly the view
    // that was missing. Lookups run in field order, so with both iv_close and tv_title absent the
    // error names iv_close.
    missingId: {
      id = R.id.center_start;
      LottieAnimationView centerStart = ViewBindings.findChildViewById(rootView, id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException here, not the missing-view error.
      WindowFrameLayout lyFull = (WindowFrameLayout) rootView;

      id = R.id.ly_full_content;
      CardView lyFullContent = ViewBindings.findChildViewById(rootView, id);
      if (lyFullContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FengTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAudioExpandWindowBinding((WindowFrameLayout) rootView, centerStart, ivClose,
          ivCover, ivNext, layoutText, lyFull, lyFullContent, tvTime, tvTitle);
    }
    // getResourceName turns the int id into a name such as package:id/iv_cover, so the message
    // shows a readable id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
