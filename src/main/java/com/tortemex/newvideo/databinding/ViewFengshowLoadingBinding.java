/*
 * Binds the view_fengshow_loading layout: a RelativeLayout root with an AnimationImageView
 * ivLoadingStatus, a LinearLayout lyLoading and a TextView tvLoadingText. bind looks the three up
 * by id in that order and builds the binding only when all exist. The first missing view ends the
 * search with an exception carrying its resource name.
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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;

public final class ViewFengshowLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimationImageView ivLoadingStatus;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final TextView tvLoadingText;

  /**
   * Private; bind passes it only views that have been checked non-null.
   */
  private ViewFengshowLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimationImageView ivLoadingStatus, @NonNull LinearLayout lyLoading,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.ivLoadingStatus = ivLoadingStatus;
    this.lyLoading = lyLoading;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFengshowLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFengshowLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater. The addView below does the attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_fengshow_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFengshowLoadingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the break out of missingId still knows which id failed. If
    // ly_loading is absent, lookups stop there and tv_loading_text is never searched.
    int id;
    missingId: {
      id = R.id.iv_loading_status;
      AnimationImageView ivLoadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingStatus == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException instead.
      return new ViewFengshowLoadingBinding((RelativeLayout) rootView, ivLoadingStatus, lyLoading,
          tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
