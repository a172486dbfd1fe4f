/*
 * Holds typed references for the common_viewholder_focus_video layout: a LinearLayout root with an
 * ImageView, a ConstraintLayout, a FengTextView and three ItemFocusVideoView children. inflate
 * produces the root and hands it to bind. bind fetches the six children by id in order and fails
 * with a NullPointerException on the first one that is absent. All fields are final and set once
 * in the private constructor, so callers read them directly.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.common.ItemFocusVideoView;

public final class CommonViewholderFocusVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSkip;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final FengTextView tvTitle;

  /**
   * videoViewLeft, videoViewRight and videoViewTop share one type, so only their ids tell them
   * apart. Swapping those ids in the layout would swap the fields silently, with no error from
   * bind.
   */
  @NonNull
  public final ItemFocusVideoView videoViewLeft;

  @NonNull
  public final ItemFocusVideoView videoViewRight;

  @NonNull
  public final ItemFocusVideoView videoViewTop;

  private CommonViewholderFocusVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSkip, @NonNull ConstraintLayout titleContainer,
      @NonNull FengTextView tvTitle, @NonNull ItemFocusVideoView videoViewLeft,
      @NonNull ItemFocusVideoView videoViewRight, @NonNull ItemFocusVideoView videoViewTop) {
    this.rootView = rootView;
    this.ivSkip = ivSkip;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
    this.videoViewLeft = videoViewLeft;
    this.videoViewRight = videoViewRight;
    this.videoViewTop = videoViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewholderFocusVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params written on the root in XML are dropped. The three-argument
    // overload with a real parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewholderFocusVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is a separate addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_viewholder_focus_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewholderFocusVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order decides which id is reported. For example, with iv_skip present and
      // title_container missing, id is R.id.title_container at the break, so that entry appears in
      // the message.
      id = R.id.iv_skip;
      ImageView ivSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Unlike the other ids here, tv_title is read from com.elnonor.video.R. The layout must
      // use that matching id value.
      id = com.elnonor.video.R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view_left;
      ItemFocusVideoView videoViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLeft == null) {
        break missingId;
      }

      id = R.id.video_view_right;
      ItemFocusVideoView videoViewRight = ViewBindings.findChildViewById(rootView, id);
      if (videoViewRight == null) {
        break missingId;
      }

      id = R.id.video_view_top;
      ItemFocusVideoView videoViewTop = ViewBindings.findChildViewById(rootView, id);
      if (videoViewTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Otherwise ClassCastException is thrown
      // after all six lookups have succeeded.
      return new CommonViewholderFocusVideoBinding((LinearLayout) rootView, ivSkip,
          titleContainer, tvTitle, videoViewLeft, videoViewRight, videoViewTop);
    }
    // Only a break reaches here, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
