/*
 * Binds the item_moment_recommend_item layout. Its ConstraintLayout root holds an author avatar, a
 * rounded cover image, four text views and a PraiseLayout. inflate builds the tree from the layout
 * resource and passes its root to bind, which resolves the seven children by ID one after another.
 * bind stops at the first absent child and reports it by resource name. The binding holds final
 * references, so it stays tied to one inflated view tree.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMomentRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FengUserAvatar ivAuthor;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final PraiseLayout viewLike;

  /**
   * Each argument comes from a lookup in bind that has already been checked for null before this
   * constructor runs.
   */
  private ItemMomentRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar ivAuthor, @NonNull RoundedImageView ivCover,
      @NonNull TextView tvAuthorName, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic, @NonNull PraiseLayout viewLike) {
    this.rootView = rootView;
    this.ivAuthor = ivAuthor;
    this.ivCover = ivCover;
    this.tvAuthorName = tvAuthorName;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.viewLike = viewLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root is neither attached
    // nor given parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes resolve against
    // parent without adding the root to it yet.
    View root = inflater.inflate(R.layout.item_moment_recommend_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentRecommendItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each failed lookup leaves this block early through break, so control reaches the throw with
    // id naming the view that was not found.
    missingId: {
      id = R.id.iv_author;
      // The lookup searches beneath rootView. The type is checked only by the implicit cast on
      // assignment, which throws ClassCastException on a mismatch.
      FengUserAvatar ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.view_like;
      PraiseLayout viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root class throws ClassCastException
      // here.
      return new ItemMomentRecommendItemBinding((ConstraintLayout) rootView, ivAuthor, ivCover,
          tvAuthorName, tvTag, tvTitle, tvTopic, viewLike);
    }
    // For example, with every view present except view_like, id is R.id.view_like, and the message
    // is the fixed prefix followed by a name of the form package:id/view_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
