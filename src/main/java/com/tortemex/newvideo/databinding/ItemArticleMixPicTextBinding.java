/*
 * Holds typed references to the views of the item_article_mix_pic_text layout: a LinearLayout root
 * with eleven required child views. Both inflate overloads end in bind, and callers may also call
 * bind on an already inflated view. bind looks up each view by ID in a fixed order and stops at
 * the first one that is absent. The private constructor is called only from bind after every
 * lookup has succeeded, so no field of a returned instance is null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemArticleMixPicTextBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, kept as a LinearLayout. getRoot returns it so the whole
   * item can be added to a list or container.
   */
  private final LinearLayout rootView;

  public final DarkImageView ivArticlePic;

  public final ImageView ivArticleVideo;

  public final TextView point;

  public final TextView point0;

  public final RelativeLayout rlArticlePic;

  public final TextView tvArticleTitle;

  public final TextView tvDuration;

  public final TextView tvResoureType;

  public final TextView tvSource;

  public final TextView tvTop;

  public final TextView tvWhen;

  private ItemArticleMixPicTextBinding(LinearLayout rootView, DarkImageView ivArticlePic,
      ImageView ivArticleVideo, TextView point, TextView point0, RelativeLayout rlArticlePic,
      TextView tvArticleTitle, TextView tvDuration, TextView tvResoureType, TextView tvSource,
      TextView tvTop, TextView tvWhen) {
    this.rootView = rootView;
    this.ivArticlePic = ivArticlePic;
    this.ivArticleVideo = ivArticleVideo;
    this.point = point;
    this.point0 = point0;
    this.rlArticlePic = rlArticlePic;
    this.tvArticleTitle = tvArticleTitle;
    this.tvDuration = tvDuration;
    this.tvResoureType = tvResoureType;
    this.tvSource = tvSource;
    this.tvTop = tvTop;
    this.tvWhen = tvWhen;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not resolved against any
   * container. Use the three-argument form when the future parent is known.
   */
  public static ItemArticleMixPicTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemArticleMixPicTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by addView below, so the value returned here is the item view itself, not
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_mix_pic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Suppose iv_article_pic is found but iv_article_video is not. The break fires with id holding
   * R.id.iv_article_video, the exception names that resource, and the views already found are
   * discarded.
   */
  public static ItemArticleMixPicTextBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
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

      id = R.id.rl_article_pic;
      RelativeLayout rlArticlePic = rootView.findViewById(id);
      if (rlArticlePic == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = rootView.findViewById(id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID is read from com.elnonor.video.R, so the view must
      // carry that class's ID to be found.
      id = com.elnonor.video.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_resoure_type;
      TextView tvResoureType = rootView.findViewById(id);
      if (tvResoureType == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = rootView.findViewById(id);
      if (tvWhen == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root of another type therefore
      // fails with ClassCastException, not with the missing-view exception.
      return new ItemArticleMixPicTextBinding((LinearLayout) rootView, ivArticlePic, ivArticleVideo,
          point, point0, rlArticlePic, tvArticleTitle, tvDuration, tvResoureType, tvSource, tvTop,
          tvWhen);
    }
    // This is reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
