/*
 * Binds the item_hotpoint_video layout to typed references for its root and nine child views. The
 * inflate overloads build the view tree from the layout resource, optionally attach it to a
 * parent, and hand the root to bind. bind looks up the children by ID in a fixed order and either
 * returns a binding holding all of them or throws, naming the first ID that was not found. Every
 * field is final, so one binding stays tied to one inflated tree.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;

public final class ItemHotpointVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FengUserAvatar ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout lyVideoInfo;

  @NonNull
  public final CardView lyVideoLayout;

  @NonNull
  public final CornerTextView tvDuration;

  @NonNull
  public final CornerTextView tvLookVideo;

  @NonNull
  public final TextView tvNameAndReadCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, where each argument has already passed its null
   * check.
   */
  private ItemHotpointVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivStart,
      @NonNull RelativeLayout lyVideoInfo, @NonNull CardView lyVideoLayout,
      @NonNull CornerTextView tvDuration, @NonNull CornerTextView tvLookVideo,
      @NonNull TextView tvNameAndReadCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivStart = ivStart;
    this.lyVideoInfo = lyVideoInfo;
    this.lyVideoLayout = lyVideoLayout;
    this.tvDuration = tvDuration;
    this.tvLookVideo = tvLookVideo;
    this.tvNameAndReadCount = tvNameAndReadCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotpointVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into
    // LayoutParams, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotpointVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams built from
    // the root's layout_ attributes, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_hotpoint_video, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotpointVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A lookup that returns null breaks out of this labeled block, skipping the return and falling
    // through to the throw with id still holding the failed ID.
    missingId: {
      id = R.id.iv_Avatar;
      // findChildViewById searches the views beneath rootView and is generic, so the result is
      // cast to the declared type on assignment. A view of another class under this ID throws
      // ClassCastException rather than reaching the null check.
      FengUserAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ly_video_info;
      RelativeLayout lyVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoInfo == null) {
        break missingId;
      }

      id = R.id.lyVideoLayout;
      CardView lyVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoLayout == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      CornerTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_look_video;
      CornerTextView tvLookVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLookVideo == null) {
        break missingId;
      }

      id = R.id.tvNameAndReadCount;
      TextView tvNameAndReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAndReadCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast here, so bind throws ClassCastException if the view passed in is
      // not a ConstraintLayout, even when all nine children were found.
      return new ItemHotpointVideoBinding((ConstraintLayout) rootView, ivAvatar, ivCover, ivStart,
          lyVideoInfo, lyVideoLayout, tvDuration, tvLookVideo, tvNameAndReadCount, tvTitle);
    }
    // For example, if iv_Avatar is found but ivCover is absent, id holds R.id.ivCover here, and
    // the message ends with a name of the form package:id/ivCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
