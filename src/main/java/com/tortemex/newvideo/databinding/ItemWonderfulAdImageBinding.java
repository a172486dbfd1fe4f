/*
 * Holds the six child views of an inflated layout whose root is a ConstraintLayout, resolved once
 * so that callers read fields. inflate produces the tree and hands its root to bind. bind looks up
 * each child in a fixed order and then either constructs the binding with all six views or throws,
 * naming the first ID it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemWonderfulAdImageBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. The cast in bind requires the inflated root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adMask;

  @NonNull
  public final TextView wonderfulAdButton;

  @NonNull
  public final DarkImageView wonderfulAdImage;

  @NonNull
  public final TextView wonderfulAdSource;

  @NonNull
  public final Space wonderfulAdSpace;

  @NonNull
  public final TextView wonderfulAdTitle;

  private ItemWonderfulAdImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adMask, @NonNull TextView wonderfulAdButton,
      @NonNull DarkImageView wonderfulAdImage, @NonNull TextView wonderfulAdSource,
      @NonNull Space wonderfulAdSpace, @NonNull TextView wonderfulAdTitle) {
    this.rootView = rootView;
    this.adMask = adMask;
    this.wonderfulAdButton = wonderfulAdButton;
    this.wonderfulAdImage = wonderfulAdImage;
    this.wonderfulAdSource = wonderfulAdSource;
    this.wonderfulAdSpace = wonderfulAdSpace;
    this.wonderfulAdTitle = wonderfulAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWonderfulAdImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root is returned detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWonderfulAdImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root itself. The parent only
    // supplies layout params, and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.item_wonderful_ad_image, parent, false);
    // If attachToParent is true and parent is null, addView throws, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWonderfulAdImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from ad_mask to wonderful_ad_title. When several views are missing, only the
    // first one in this order is reported.
    missingId: {
      id = R.id.ad_mask;
      FrameLayout adMask = rootView.findViewById(id);
      if (adMask == null) {
        break missingId;
      }

      id = R.id.wonderful_ad_button;
      TextView wonderfulAdButton = rootView.findViewById(id);
      if (wonderfulAdButton == null) {
        break missingId;
      }

      id = R.id.wonderful_ad_image;
      DarkImageView wonderfulAdImage = rootView.findViewById(id);
      if (wonderfulAdImage == null) {
        break missingId;
      }

      id = R.id.wonderful_ad_source;
      TextView wonderfulAdSource = rootView.findViewById(id);
      if (wonderfulAdSource == null) {
        break missingId;
      }

      id = R.id.wonderful_ad_space;
      Space wonderfulAdSpace = rootView.findViewById(id);
      if (wonderfulAdSpace == null) {
        break missingId;
      }

      id = R.id.wonderful_ad_title;
      TextView wonderfulAdTitle = rootView.findViewById(id);
      if (wonderfulAdTitle == null) {
        break missingId;
      }

      return new ItemWonderfulAdImageBinding((ConstraintLayout) rootView, adMask,
          wonderfulAdButton, wonderfulAdImage, wonderfulAdSource, wonderfulAdSpace,
          wonderfulAdTitle);
    }
    // id still holds the lookup that failed. For example, a missing wonderful_ad_space gives a
    // message ending in id/wonderful_ad_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
