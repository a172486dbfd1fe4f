/*
 * Binds the praise item layout to typed fields for its eight child views under a ConstraintLayout
 * root. Callers either inflate R.layout.item_praise or pass an already inflated root, and both
 * paths end in bind. bind looks up every required child by id and throws a NullPointerException
 * naming the first one that is absent. Instances are immutable holders, built only by bind through
 * the private constructor.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPraiseBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerComment;

  @NonNull
  public final FengUserAvatar ivAvatar;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FengTextView tvComment;

  @NonNull
  public final TextView tvCommentType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FengTextView tvTitle;

  private ItemPraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerComment, @NonNull FengUserAvatar ivAvatar,
      @NonNull RoundedImageView ivCover, @NonNull FengTextView tvComment,
      @NonNull TextView tvCommentType, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.containerComment = containerComment;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.tvComment = tvComment;
    this.tvCommentType = tvCommentType;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root rather than parent, which is the view
    // bind expects; a non-null parent still supplies layout params for that root. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Every failed null check breaks out of this labeled block, skipping the return and leaving id
    // at the view that failed. The lookups run in this fixed order, so when several views are
    // missing, the first listed is the one reported. For example, if container_comment is found
    // but iv_avatar is not, id still holds R.id.iv_avatar when the throw below runs.
    missingId: {
      id = R.id.container_comment;
      // Only views beneath rootView are searched, and the typed assignment throws
      // ClassCastException if the view with this id is not a LinearLayout.
      LinearLayout containerComment = ViewBindings.findChildViewById(rootView, id);
      if (containerComment == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      FengUserAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      FengTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_type;
      TextView tvCommentType = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ItemPraiseBinding((ConstraintLayout) rootView, containerComment, ivAvatar, ivCover,
          tvComment, tvCommentType, tvName, tvTime, tvTitle);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // shows iv_avatar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
