/*
 * Binds the item_random_program layout: a ConstraintLayout root and six child views, among them a
 * follow control, an image, a relative-layout container and two text views. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each child by id in turn and builds
 * the binding only once all six are found. All ids come from the app's R except tv_program_name,
 * which comes from com.elnonor.video.R. A missing view makes bind throw a NullPointerException
 * that names its id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.widget.IconFollowOperateRectangleView;

public final class ItemRandomProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as IconFollowOperateRectangleView, so the view with icon_follow must be that class. The
   * generic lookup's result is cast on assignment, and any other class throws ClassCastException.
   */
  @NonNull
  public final IconFollowOperateRectangleView iconFollow;

  @NonNull
  public final DarkImageView ivProgramHead;

  @NonNull
  public final ImageView ivRightAngle;

  @NonNull
  public final RelativeLayout rlProgramMore;

  @NonNull
  public final TextView tvNumSubscribe;

  @NonNull
  public final TextView tvProgramName;

  private ItemRandomProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFollowOperateRectangleView iconFollow, @NonNull DarkImageView ivProgramHead,
      @NonNull ImageView ivRightAngle, @NonNull RelativeLayout rlProgramMore,
      @NonNull TextView tvNumSubscribe, @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.iconFollow = iconFollow;
    this.ivProgramHead = ivProgramHead;
    this.ivRightAngle = ivRightAngle;
    this.rlProgramMore = rlProgramMore;
    this.tvNumSubscribe = tvNumSubscribe;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for layout params. attachToParent set to true
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_random_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRandomProgramBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with id set to the missing view.
    int id;
    missingId: {
      // Lookups follow field order. With both icon_follow and tv_num_subscribe absent, only
      // icon_follow is reported, because the block is left at the first failure.
      id = R.id.icon_follow;
      IconFollowOperateRectangleView iconFollow = ViewBindings.findChildViewById(rootView, id);
      if (iconFollow == null) {
        break missingId;
      }

      id = R.id.iv_program_head;
      DarkImageView ivProgramHead = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramHead == null) {
        break missingId;
      }

      id = R.id.iv_right_angle;
      ImageView ivRightAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAngle == null) {
        break missingId;
      }

      id = R.id.rl_program_more;
      RelativeLayout rlProgramMore = ViewBindings.findChildViewById(rootView, id);
      if (rlProgramMore == null) {
        break missingId;
      }

      id = R.id.tv_num_subscribe;
      TextView tvNumSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSubscribe == null) {
        break missingId;
      }

      // This id is taken from com.elnonor.video.R rather than the app's R. The layout's name
      // view must carry that id.
      id = com.elnonor.video.R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new ItemRandomProgramBinding((ConstraintLayout) rootView, iconFollow, ivProgramHead,
          ivRightAngle, rlProgramMore, tvNumSubscribe, tvProgramName);
    }
    // This is reached only by a break. getResourceName expands the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
