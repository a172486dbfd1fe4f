/*
 * Binds the item_well_choose_text_view layout, a LinearLayout root, to twelve child views: a
 * DarkImageView, an ImageView, a RelativeLayout and nine TextViews. Callers inflate it through
 * inflate or pass an already inflated root to bind. bind looks up all twelve in a fixed order and
 * only then calls the constructor, whose parameters follow that same order, so every public field
 * of a returned binding is non-null. If any child is missing, no binding is returned and the
 * exception names only the first absent id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemWellChooseTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DarkImageView ivArticlePic;

  @NonNull
  public final ImageView ivArticleVideo;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView point0;

  @NonNull
  public final TextView point1;

  @NonNull
  public final RelativeLayout rlArticlePic;

  @NonNull
  public final TextView tvArticleSource;

  @NonNull
  public final TextView tvArticleTime;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvArticleTop;

  @NonNull
  public final TextView tvResourceMark;

  @NonNull
  public final TextView tvTypeResource;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * references without further checks.
   */
  private ItemWellChooseTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull DarkImageView ivArticlePic, @NonNull ImageView ivArticleVideo, @NonNull TextView point,
      @NonNull TextView point0, @NonNull TextView point1, @NonNull RelativeLayout rlArticlePic,
      @NonNull TextView tvArticleSource, @NonNull TextView tvArticleTime,
      @NonNull TextView tvArticleTitle, @NonNull TextView tvArticleTop,
      @NonNull TextView tvResourceMark, @NonNull TextView tvTypeResource) {
    this.rootView = rootView;
    this.ivArticlePic = ivArticlePic;
    this.ivArticleVideo = ivArticleVideo;
    this.point = point;
    this.point0 = point0;
    this.point1 = point1;
    this.rlArticlePic = rlArticlePic;
    this.tvArticleSource = tvArticleSource;
    this.tvArticleTime = tvArticleTime;
    this.tvArticleTitle = tvArticleTitle;
    this.tvArticleTop = tvArticleTop;
    this.tvResourceMark = tvResourceMark;
    this.tvTypeResource = tvTypeResource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWellChooseTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWellChooseTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false, so it returns the layout's root rather than parent,
    // and bind searches that root. The caller's attach request is applied by hand afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_well_choose_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWellChooseTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_article_pic;
      DarkImageView ivArticlePic = rootView.findViewById(id);
      if (ivArticlePic == null) {
        break missingId;
      }

      id = R.id.iv_article_video;
      ImageView ivArticleVideo = rootView.findViewById(id);
      if (ivArticleVideo == null) {
        break missingId;
      }

      // point, point0 and point1 are three separate ids, and each must exist in the layout.
      // Removing any of them makes bind throw even if the other views are present.
      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point0;
      TextView point0 = rootView.findViewById(id);
      if (point0 == null) {
        break missingId;
      }

      id = R.id.point1;
      TextView point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.rl_article_pic;
      RelativeLayout rlArticlePic = rootView.findViewById(id);
      if (rlArticlePic == null) {
        break missingId;
      }

      id = R.id.tv_article_source;
      TextView tvArticleSource = rootView.findViewById(id);
      if (tvArticleSource == null) {
        break missingId;
      }

      id = R.id.tv_article_time;
      TextView tvArticleTime = rootView.findViewById(id);
      if (tvArticleTime == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = rootView.findViewById(id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_article_top;
      TextView tvArticleTop = rootView.findViewById(id);
      if (tvArticleTop == null) {
        break missingId;
      }

      id = R.id.tv_resource_mark;
      TextView tvResourceMark = rootView.findViewById(id);
      if (tvResourceMark == null) {
        break missingId;
      }

      id = R.id.tv_type_resource;
      TextView tvTypeResource = rootView.findViewById(id);
      if (tvTypeResource == null) {
        break missingId;
      }

      // Every lookup above passed, so all twelve references are non-null. The cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemWellChooseTextViewBinding((LinearLayout) rootView, ivArticlePic, ivArticleVideo,
          point, point0, point1, rlArticlePic, tvArticleSource, tvArticleTime, tvArticleTitle,
          tvArticleTop, tvResourceMark, tvTypeResource);
    }
    // Example: a layout with every view but tv_article_top leaves the block at that check with id
    // set to R.id.tv_article_top. tv_resource_mark and tv_type_resource are never looked up, and
    // the message names only tv_article_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
