/*
 * Binds component_follow_author_info, a RelativeLayout root holding seven children: a FrameLayout,
 * a RoundedImageView, an ImageView, a LinearLayout, two TextViews and a
 * FollowOperateRectangleView. inflate creates the tree and hands it to bind. bind resolves the
 * seven children in declaration order and either returns a binding whose fields are all non-null
 * or throws on the first missing child.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ComponentFollowAuthorInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout followAuthorAvatarFl;

  @NonNull
  public final RoundedImageView followAuthorAvatarIv;

  @NonNull
  public final ImageView followAuthorAvatarVipIv;

  @NonNull
  public final LinearLayout followAuthorHonorLl;

  @NonNull
  public final TextView followAuthorNameTv;

  @NonNull
  public final FollowOperateRectangleView followFollowView;

  @NonNull
  public final TextView followPublishTimeTv;

  private ComponentFollowAuthorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout followAuthorAvatarFl, @NonNull RoundedImageView followAuthorAvatarIv,
      @NonNull ImageView followAuthorAvatarVipIv, @NonNull LinearLayout followAuthorHonorLl,
      @NonNull TextView followAuthorNameTv, @NonNull FollowOperateRectangleView followFollowView,
      @NonNull TextView followPublishTimeTv) {
    this.rootView = rootView;
    this.followAuthorAvatarFl = followAuthorAvatarFl;
    this.followAuthorAvatarIv = followAuthorAvatarIv;
    this.followAuthorAvatarVipIv = followAuthorAvatarVipIv;
    this.followAuthorHonorLl = followAuthorHonorLl;
    this.followAuthorNameTv = followAuthorNameTv;
    this.followFollowView = followFollowView;
    this.followPublishTimeTv = followPublishTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFollowAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFollowAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps bind working on the
    // layout's own root. If the inflater attached the view itself, it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.component_follow_author_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFollowAuthorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so a break leaves id pointing at exactly the
    // missing child. For instance, a layout without follow_author_honor_ll stops after three
    // successful lookups and reports that ID; name, follow view and publish time are never
    // searched.
    missingId: {
      id = R.id.follow_author_avatar_fl;
      FrameLayout followAuthorAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorAvatarFl == null) {
        break missingId;
      }

      id = R.id.follow_author_avatar_iv;
      // The lookup's generic result is cast to RoundedImageView, so a view of another class under
      // this ID throws ClassCastException here.
      RoundedImageView followAuthorAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorAvatarIv == null) {
        break missingId;
      }

      id = R.id.follow_author_avatar_vip_iv;
      ImageView followAuthorAvatarVipIv = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorAvatarVipIv == null) {
        break missingId;
      }

      id = R.id.follow_author_honor_ll;
      LinearLayout followAuthorHonorLl = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorHonorLl == null) {
        break missingId;
      }

      id = R.id.follow_author_name_tv;
      TextView followAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorNameTv == null) {
        break missingId;
      }

      id = R.id.follow_follow_view;
      FollowOperateRectangleView followFollowView = ViewBindings.findChildViewById(rootView, id);
      if (followFollowView == null) {
        break missingId;
      }

      id = R.id.follow_publish_time_tv;
      TextView followPublishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (followPublishTimeTv == null) {
        break missingId;
      }

      // This is reachable only when all seven children were found. The root must be a
      // RelativeLayout, or this cast throws.
      return new ComponentFollowAuthorInfoBinding((RelativeLayout) rootView, followAuthorAvatarFl,
          followAuthorAvatarIv, followAuthorAvatarVipIv, followAuthorHonorLl, followAuthorNameTv,
          followFollowView, followPublishTimeTv);
    }
    // The message carries the resource name of the first missing ID, which points to the layout
    // entry that needs attention.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
