/*
 * Binds the item_video_recommend_v6 layout, a video card with a user avatar, a rounded cover and
 * bottom text rows, to a holder of typed view references. inflate creates the view tree and always
 * passes it to bind. bind looks up the six children in order and stops at the first absent one,
 * throwing a NullPointerException that names it. Only a fully populated binding is ever returned.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemVideoRecommendV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FengUserAvatar ivAvatar;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final LinearLayout lyBottomText;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemVideoRecommendV6Binding(@NonNull RelativeLayout rootView,
      @NonNull FengUserAvatar ivAvatar, @NonNull RoundedImageView ivVideoCover,
      @NonNull LinearLayout lyBottomText, @NonNull TextView tvBottom,
      @NonNull TextView tvCreatorName, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVideoCover = ivVideoCover;
    this.lyBottomText = lyBottomText;
    this.tvBottom = tvBottom;
    this.tvCreatorName = tvCreatorName;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRecommendV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached, and its size
    // attributes have no parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRecommendV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately by addView below so that
    // bind still receives the layout root.
    View root = inflater.inflate(R.layout.item_video_recommend_v6, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRecommendV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides which id gets reported: if both iv_avatar and tv_bottom are
    // missing, only iv_avatar is named.
    missingId: {
      id = com.elnonor.video.R.id.iv_avatar;
      FengUserAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      // This id comes from this module's R while its neighbours use com.elnonor.video.R. Each
      // must match the layout's id.
      id = R.id.lyBottomText;
      LinearLayout lyBottomText = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomText == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // RelativeLayout fails here with ClassCastException.
      return new ItemVideoRecommendV6Binding((RelativeLayout) rootView, ivAvatar, ivVideoCover,
          lyBottomText, tvBottom, tvCreatorName, tvVideoTitle);
    }
    // Runs only after a break, and turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
