/*
 * Binds the views of the ad_mix_text_pic layout: a rounded image and five text views under a
 * RelativeLayout root. Callers either inflate the layout through inflate, which ends in bind, or
 * pass an already inflated view to bind directly. bind looks up every child by ID and builds the
 * binding only once all six are found, so each public field is non-null on any instance.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 混排小图
 */
public final class AdMixTextPicBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so a layout whose root is another class fails
   * with ClassCastException before the binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView nivRightPicture;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdDownload;

  @NonNull
  public final TextView tvAdTag;

  @NonNull
  public final TextView tvLeftTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has passed its
   * null check.
   */
  private AdMixTextPicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView nivRightPicture, @NonNull TextView point,
      @NonNull TextView tvAdDesc, @NonNull TextView tvAdDownload, @NonNull TextView tvAdTag,
      @NonNull TextView tvLeftTitle) {
    this.rootView = rootView;
    this.nivRightPicture = nivRightPicture;
    this.point = point;
    this.tvAdDesc = tvAdDesc;
    this.tvAdDownload = tvAdDownload;
    this.tvAdTag = tvAdTag;
    this.tvLeftTitle = tvLeftTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMixTextPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMixTextPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. Adding is done separately below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.ad_mix_text_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMixTextPicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still set to that view.
    // For example, if both point and tv_ad_tag are absent, only point is named.
    missingId: {
      id = R.id.niv_right_picture;
      RoundedImageView nivRightPicture = ViewBindings.findChildViewById(rootView, id);
      if (nivRightPicture == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      TextView tvAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_download;
      TextView tvAdDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDownload == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      TextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTag == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      return new AdMixTextPicBinding((RelativeLayout) rootView, nivRightPicture, point, tvAdDesc,
          tvAdDownload, tvAdTag, tvLeftTitle);
    }
    // This is reached only by a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
