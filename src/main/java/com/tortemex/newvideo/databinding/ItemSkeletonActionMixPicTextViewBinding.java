/*
 * Binds a layout with an avatar image and two plain views under a ConstraintLayout root, holding
 * each as a public field. inflate builds the tree from
 * R.layout.item_skeleton_action_mix_pic_text_view and hands its root to bind. bind checks the
 * three children in order and throws a NullPointerException naming the first one that is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;

public final class ItemSkeletonActionMixPicTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DarkRoundedImageView ivAvatar;

  /**
   * Typed only as View, as is viewPic, so any view class carrying this id passes the lookup. Only
   * ivAvatar must be a DarkRoundedImageView.
   */
  @NonNull
  public final View viewName;

  @NonNull
  public final View viewPic;

  private ItemSkeletonActionMixPicTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DarkRoundedImageView ivAvatar, @NonNull View viewName, @NonNull View viewPic) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.viewName = viewName;
    this.viewPic = viewPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonActionMixPicTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonActionMixPicTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root rather than parent. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_skeleton_action_mix_pic_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonActionMixPicTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A failed check breaks out to the throw below with id still holding the failing view. For
    // example, if iv_avatar and view_name are found but view_pic is not, the message names
    // view_pic.
    missingId: {
      id = R.id.iv_avatar;
      DarkRoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.view_name;
      View viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_pic;
      View viewPic = ViewBindings.findChildViewById(rootView, id);
      if (viewPic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown after all three lookups succeed.
      return new ItemSkeletonActionMixPicTextViewBinding((ConstraintLayout) rootView, ivAvatar,
          viewName, viewPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
