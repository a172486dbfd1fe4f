/*
 * Binds the crop screen layout to typed view references. inflate loads activity_crop, optionally
 * attaches it to a parent, and passes the result to bind. bind looks up each required child by id
 * and builds a holder whose fields are final. The holder exposes the gesture crop image view, the
 * overlap view, and the top bar with its back image and two titles, plus the LinearLayout root
 * through getRoot. Call inflate, or call bind alone on a view that is already inflated. A missing
 * child, or a root that is not a LinearLayout, stops construction with an exception.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CropOverLapView;
import com.yalantis.ucrop.view.GestureCropImageView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GestureCropImageView cropImageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout lyTopBar;

  @NonNull
  public final CropOverLapView overLapView;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private ActivityCropBinding(@NonNull LinearLayout rootView,
      @NonNull GestureCropImageView cropImageView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout lyTopBar, @NonNull CropOverLapView overLapView,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.ivBack = ivBack;
    this.lyTopBar = lyTopBar;
    this.overLapView = overLapView;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout root, and bind needs the root. Passing parent still
    // lets its layout params apply. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.cropImageView;
      GestureCropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lyTopBar;
      RelativeLayout lyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTopBar == null) {
        break missingId;
      }

      id = R.id.overLapView;
      CropOverLapView overLapView = ViewBindings.findChildViewById(rootView, id);
      if (overLapView == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCropBinding((LinearLayout) rootView, cropImageView, ivBack, lyTopBar,
          overLapView, tvRightTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
