/*
 * Binds the second title-bar layout, giving typed access to its back button, avatar, two
 * right-side images, title texts and name text. Callers inflate it standalone or under a parent,
 * or bind an existing view, and every route ends in bind. bind resolves eight children by id in a
 * fixed order and treats the root RelativeLayout itself as the top bar. The first id not found
 * stops the search and raises a NullPointerException naming that resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;

/**
 * rootView and topBar end up referring to the same RelativeLayout object.
 */
public final class CommonTitleBarV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FengUserAvatar ivTopAvatar;

  @NonNull
  public final AnimationImageView rightImage;

  @NonNull
  public final ImageView rightImageview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvTopName;

  private CommonTitleBarV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FengUserAvatar ivTopAvatar, @NonNull AnimationImageView rightImage,
      @NonNull ImageView rightImageview, @NonNull TextView title, @NonNull TextView titleRightText,
      @NonNull RelativeLayout topBar, @NonNull TextView tvLeftTitle, @NonNull TextView tvTopName) {
    this.rootView = rootView;
    this.back = back;
    this.ivTopAvatar = ivTopAvatar;
    this.rightImage = rightImage;
    this.rightImageview = rightImageview;
    this.title = title;
    this.titleRightText = titleRightText;
    this.topBar = topBar;
    this.tvLeftTitle = tvLeftTitle;
    this.tvTopName = tvTopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added only when attachToParent is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.common_title_bar_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarV2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivTopAvatar;
      FengUserAvatar ivTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.right_image;
      AnimationImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_imageview;
      ImageView rightImageview = ViewBindings.findChildViewById(rootView, id);
      if (rightImageview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      // topBar has no id lookup; it is the root cast, so a root that is not a RelativeLayout
      // throws ClassCastException here, before tv_left_title and tvTopName are checked.
      RelativeLayout topBar = (RelativeLayout) rootView;

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvTopName;
      TextView tvTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      // This second cast yields the same object already held in topBar.
      return new CommonTitleBarV2Binding((RelativeLayout) rootView, back, ivTopAvatar, rightImage,
          rightImageview, title, titleRightText, topBar, tvLeftTitle, tvTopName);
    }
    // id holds the last value assigned before the break; if tvTopName is absent, for example, the
    // message names that resource even though every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
