/*
 * Holds typed references to the item_hotpoint_ad_video layout: a ConstraintLayout root with an ad
 * name, a title, a cover image, a start icon, a video info row, a CardView video area and a
 * load-more label. inflate builds the tree and hands its root to bind, which looks up the seven
 * children in a fixed order. bind returns a binding only when all seven are found, and otherwise
 * throws a NullPointerException naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemHotpointAdVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adName;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout lyVideoInfo;

  @NonNull
  public final CardView lyVideoLayout;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvTitle;

  private ItemHotpointAdVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adName,
      @NonNull ImageView ivCover, @NonNull ImageView ivStart,
      @NonNull RelativeLayout lyVideoInfo, @NonNull CardView lyVideoLayout,
      @NonNull TextView tvLoadMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adName = adName;
    this.ivCover = ivCover;
    this.ivStart = ivStart;
    this.lyVideoInfo = lyVideoInfo;
    this.lyVideoLayout = lyVideoLayout;
    this.tvLoadMore = tvLoadMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotpointAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotpointAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so root is the inflated layout; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_hotpoint_ad_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotpointAdVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id at the first absent view: if adName,
    // ivCover and ivStart exist but ly_video_info does not, id ends as R.id.ly_video_info.
    missingId: {
      id = R.id.adName;
      TextView adName = ViewBindings.findChildViewById(rootView, id);
      if (adName == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // This id is snake_case while its neighbours are camelCase, so the field lyVideoInfo maps to
      // ly_video_info but lyVideoLayout maps to lyVideoLayout.
      id = R.id.ly_video_info;
      RelativeLayout lyVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoInfo == null) {
        break missingId;
      }

      id = R.id.lyVideoLayout;
      // Typed as CardView, so the view with this id in the layout must be a CardView or a subclass
      // of it.
      CardView lyVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoLayout == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views; the root must be a ConstraintLayout for
      // this cast.
      return new ItemHotpointAdVideoBinding((ConstraintLayout) rootView, adName, ivCover, ivStart,
          lyVideoInfo, lyVideoLayout, tvLoadMore, tvTitle);
    }
    // getResourceName turns the id into a full name such as package:id/tvLoadMore, so the message
    // says which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
