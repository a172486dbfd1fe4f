/*
 * Binds item_article, a LinearLayout row with a DarkImageView picture and an ImageView inside or
 * alongside a RelativeLayout, plus four text views: a FontTextView title and the source, top and
 * when TextViews. bind looks up all seven children in field order, from iv_article_pic through
 * tv_when. It returns a binding only when every one is found. Instances come either from inflate,
 * which always ends in bind, or from calling bind on a root already inflated from this layout.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.widget.FontTextView;

public final class ItemArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DarkImageView ivArticlePic;

  @NonNull
  public final ImageView ivArticleVideo;

  @NonNull
  public final RelativeLayout rlArticlePic;

  @NonNull
  public final FontTextView tvArticleTitle;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWhen;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null. Each field is assigned once and never changes.
   */
  private ItemArticleBinding(@NonNull LinearLayout rootView, @NonNull DarkImageView ivArticlePic,
      @NonNull ImageView ivArticleVideo, @NonNull RelativeLayout rlArticlePic,
      @NonNull FontTextView tvArticleTitle, @NonNull TextView tvSource, @NonNull TextView tvTop,
      @NonNull TextView tvWhen) {
    this.rootView = rootView;
    this.ivArticlePic = ivArticlePic;
    this.ivArticleVideo = ivArticleVideo;
    this.rlArticlePic = rlArticlePic;
    this.tvArticleTitle = tvArticleTitle;
    this.tvSource = tvSource;
    this.tvTop = tvTop;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the row take layout params suited to the parent's
    // type, such as a scrolling list, without being added to it yet.
    View root = inflater.inflate(R.layout.item_article, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_article_pic;
      // Declared as DarkImageView, so the view under iv_article_pic must be that class or a
      // subclass. Otherwise the assignment fails with ClassCastException rather than reaching the
      // missing-view path.
      DarkImageView ivArticlePic = ViewBindings.findChildViewById(rootView, id);
      if (ivArticlePic == null) {
        break missingId;
      }

      id = R.id.iv_article_video;
      ImageView ivArticleVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleVideo == null) {
        break missingId;
      }

      id = R.id.rl_article_pic;
      RelativeLayout rlArticlePic = ViewBindings.findChildViewById(rootView, id);
      if (rlArticlePic == null) {
        break missingId;
      }

      // The same typing rule holds for the title, which must be a FontTextView. tv_source, tv_top
      // and tv_when only need to be TextViews.
      id = R.id.tv_article_title;
      FontTextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_when;
      TextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast additionally requires the layout's
      // top-level element to be a LinearLayout.
      return new ItemArticleBinding((LinearLayout) rootView, ivArticlePic, ivArticleVideo,
          rlArticlePic, tvArticleTitle, tvSource, tvTop, tvWhen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
