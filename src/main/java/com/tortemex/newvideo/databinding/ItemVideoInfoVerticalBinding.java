/*
 * Wraps the item_video_info_vertical layout: a RelativeLayout root and nine required child views,
 * including a RoundedImageView and a LottieAnimationView. Both inflate overloads create the view
 * tree and pass it to bind. bind finds each child by id in a fixed order and builds the holder
 * only when all nine are found; otherwise it throws a NullPointerException naming the first id it
 * could not find. The constructor is private, so every instance comes from bind and has all ten
 * final references set.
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

public final class ItemVideoInfoVerticalBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot, while the children are public
   * fields.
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

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null, and rootView
   * is the same object bind received, cast.
   */
  private ItemVideoInfoVerticalBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemVideoInfoVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoInfoVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params during inflation, and
    // any attaching is done below with addView. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_video_info_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoInfoVerticalBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // The checks run in field order. For example, if tv_bottom and tv_video_title are both absent,
    // the lookup stops at tv_bottom and only that id is reported.
    missingId: {
      id = R.id.container_tag;
      LinearLayout containerTag = ViewBindings.findChildViewById(rootView, id);
      if (containerTag == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.lottie_video_playing;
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

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_video_tag;
      TextView tvVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTag == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ItemVideoInfoVerticalBinding((RelativeLayout) rootView, containerTag, ivVideoCover,
          lottieVideoPlaying, lyBottomText, tagPoint, tvBottom, tvCreatorName, tvVideoTag,
          tvVideoTitle);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into the package:type/entry form, for example ending in id/tv_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
