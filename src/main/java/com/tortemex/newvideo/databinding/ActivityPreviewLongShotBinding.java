/*
 * Holds typed references to the views of the activity_preview_long_shot layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through an inflate overload, which then
 * calls bind, or pass an existing root to bind directly. bind looks up seven child views by id and
 * constructs the holder only when every one is present. Otherwise it throws with the name of the
 * first id not found.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tortemex.newvideo.R;

public final class ActivityPreviewLongShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final ImageView previewLongShotClose;

  @NonNull
  public final SubsamplingScaleImageView previewLongShotContent;

  @NonNull
  public final FrameLayout previewLongShotContentLayout;

  @NonNull
  public final TextView previewLongShotSave;

  @NonNull
  public final TextView previewLongShotShare;

  @NonNull
  public final LinearLayout previewLongShotShareLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityPreviewLongShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNormal, @NonNull ImageView previewLongShotClose,
      @NonNull SubsamplingScaleImageView previewLongShotContent,
      @NonNull FrameLayout previewLongShotContentLayout, @NonNull TextView previewLongShotSave,
      @NonNull TextView previewLongShotShare, @NonNull LinearLayout previewLongShotShareLayout) {
    this.rootView = rootView;
    this.ivNormal = ivNormal;
    this.previewLongShotClose = previewLongShotClose;
    this.previewLongShotContent = previewLongShotContent;
    this.previewLongShotContentLayout = previewLongShotContentLayout;
    this.previewLongShotSave = previewLongShotSave;
    this.previewLongShotShare = previewLongShotShare;
    this.previewLongShotShareLayout = previewLongShotShareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewLongShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is not in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewLongShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; addView
    // then attaches it separately. parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_preview_long_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewLongShotBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block and falls through to the throw below; only a complete set of
    // successful lookups reaches the return.
    missingId: {
      id = R.id.ivNormal;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with this id but another class fails with
      // ClassCastException instead of being reported as absent.
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.preview_long_shot_close;
      ImageView previewLongShotClose = ViewBindings.findChildViewById(rootView, id);
      if (previewLongShotClose == null) {
        break missingId;
      }

      id = R.id.preview_long_shot_content;
      SubsamplingScaleImageView previewLongShotContent = ViewBindings.findChildViewById(rootView, id);
      if (previewLongShotContent == null) {
        break missingId;
      }

      id = R.id.preview_long_shot_content_layout;
      FrameLayout previewLongShotContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLongShotContentLayout == null) {
        break missingId;
      }

      id = R.id.preview_long_shot_save;
      TextView previewLongShotSave = ViewBindings.findChildViewById(rootView, id);
      if (previewLongShotSave == null) {
        break missingId;
      }

      id = R.id.preview_long_shot_share;
      TextView previewLongShotShare = ViewBindings.findChildViewById(rootView, id);
      if (previewLongShotShare == null) {
        break missingId;
      }

      id = R.id.preview_long_shot_share_layout;
      LinearLayout previewLongShotShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLongShotShareLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; binding a view of another type throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new ActivityPreviewLongShotBinding((ConstraintLayout) rootView, ivNormal,
          previewLongShotClose, previewLongShotContent, previewLongShotContentLayout,
          previewLongShotSave, previewLongShotShare, previewLongShotShareLayout);
    }
    // id still holds the last id tried, which is the one whose lookup failed. getResourceName
    // turns it into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
