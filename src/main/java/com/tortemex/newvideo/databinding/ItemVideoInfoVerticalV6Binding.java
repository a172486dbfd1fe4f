/*
 * Binds the item_video_info_vertical_v6 layout to a holder whose final fields give direct access
 * to its cover image, playing animation, tag row and text views. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up each child by id and calls the private
 * constructor only after every lookup succeeds, so a returned binding always has every field set.
 * If any of the nine child ids is absent, bind throws, and the root must be a RelativeLayout for
 * its cast to succeed.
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

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemVideoInfoVerticalV6Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as RelativeLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerTag;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final LottieAnimationView lottieVideoPlaying;

  @NonNull
  public final LinearLayout lyBottomText;

  @NonNull
  public final View tagPoint;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvVideoTag;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemVideoInfoVerticalV6Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerTag, @NonNull RoundedImageView ivVideoCover,
      @NonNull LottieAnimationView lottieVideoPlaying, @NonNull LinearLayout lyBottomText,
      @NonNull View tagPoint, @NonNull TextView tvBottom, @NonNull TextView tvCreatorName,
      @NonNull TextView tvVideoTag, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.containerTag = containerTag;
    this.ivVideoCover = ivVideoCover;
    this.lottieVideoPlaying = lottieVideoPlaying;
    this.lyBottomText = lyBottomText;
    this.tagPoint = tagPoint;
    this.tvBottom = tvBottom;
    this.tvCreatorName = tvCreatorName;
    this.tvVideoTag = tvVideoTag;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoInfoVerticalV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is never attached and has no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoInfoVerticalV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which bind needs; a given parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.item_video_info_vertical_v6, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoInfoVerticalV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set, so the code after the block
    // runs only on failure and reports just the first missing view.
    missingId: {
      // An id from com.elnonor.video.R must equal the id the layout gives this view, or the
      // lookup returns null and bind throws.
      id = com.elnonor.video.R.id.container_tag;
      LinearLayout containerTag = ViewBindings.findChildViewById(rootView, id);
      if (containerTag == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.lottie_video_playing;
      LottieAnimationView lottieVideoPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lottieVideoPlaying == null) {
        break missingId;
      }

      id = R.id.lyBottomText;
      LinearLayout lyBottomText = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomText == null) {
        break missingId;
      }

      id = R.id.tag_point;
      View tagPoint = ViewBindings.findChildViewById(rootView, id);
      if (tagPoint == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_video_tag;
      TextView tvVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTag == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is some other view type.
      return new ItemVideoInfoVerticalV6Binding((RelativeLayout) rootView, containerTag,
          ivVideoCover, lottieVideoPlaying, lyBottomText, tagPoint, tvBottom, tvCreatorName,
          tvVideoTag, tvVideoTitle);
    }
    // For example, if tv_bottom is absent, id still holds its value and the message ends with a
    // name of the form package:id/tv_bottom; an id with no resource entry makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
