/*
 * Holds typed references to the views of the component_follow_author_info_v6 layout: an avatar
 * frame, two avatar image views, an honor row, name and publish-time text views, and a follow
 * control. bind looks up all seven by id in a fixed order and passes them to the private
 * constructor, and both inflate overloads inflate the layout and end in bind. The first view not
 * found ends binding with a NullPointerException that names its id, so no partly filled instance
 * is returned.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleViewV6;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ComponentFollowAuthorInfoV6Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the root to that class as its last step.
   */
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
  public final FengTextView followAuthorNameTv;

  @NonNull
  public final FollowOperateRectangleViewV6 followFollowView;

  @NonNull
  public final FengTextView followPublishTimeTv;

  private ComponentFollowAuthorInfoV6Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout followAuthorAvatarFl, @NonNull RoundedImageView followAuthorAvatarIv,
      @NonNull ImageView followAuthorAvatarVipIv, @NonNull LinearLayout followAuthorHonorLl,
      @NonNull FengTextView followAuthorNameTv,
      @NonNull FollowOperateRectangleViewV6 followFollowView,
      @NonNull FengTextView followPublishTimeTv) {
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
  public static ComponentFollowAuthorInfoV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFollowAuthorInfoV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout params; the attach is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_follow_author_info_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFollowAuthorInfoV6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first failure decides which id is reported.
      id = R.id.follow_author_avatar_fl;
      FrameLayout followAuthorAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorAvatarFl == null) {
        break missingId;
      }

      id = R.id.follow_author_avatar_iv;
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
      FengTextView followAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorNameTv == null) {
        break missingId;
      }

      id = R.id.follow_follow_view;
      FollowOperateRectangleViewV6 followFollowView = ViewBindings.findChildViewById(rootView, id);
      if (followFollowView == null) {
        break missingId;
      }

      id = R.id.follow_publish_time_tv;
      FengTextView followPublishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (followPublishTimeTv == null) {
        break missingId;
      }

      // Every lookup has passed, so the only remaining failure is a ClassCastException when the
      // root is not a RelativeLayout.
      return new ComponentFollowAuthorInfoV6Binding((RelativeLayout) rootView, followAuthorAvatarFl,
          followAuthorAvatarIv, followAuthorAvatarVipIv, followAuthorHonorLl, followAuthorNameTv,
          followFollowView, followPublishTimeTv);
    }
    // Example: if the six views before it exist but follow_publish_time_tv does not, id holds that
    // last id and the message ends in id/follow_publish_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
