/*
 * Binds the view_commonstatus_v2 layout: a ConstraintLayout root holding an AnimationImageView
 * ivLoading and four FengTextView fields (tvContent, tvLoading, tvRetry, tvTitle). inflate creates
 * the tree and passes it to bind. bind looks up the five children by id in a fixed order. It
 * returns a binding only when all five are found; otherwise it throws, naming the first missing
 * id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;
import com.tortemex.newvideo.widget.FengTextView;

public final class ViewCommonstatusV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimationImageView ivLoading;

  @NonNull
  public final FengTextView tvContent;

  @NonNull
  public final FengTextView tvLoading;

  @NonNull
  public final FengTextView tvRetry;

  @NonNull
  public final FengTextView tvTitle;

  /**
   * Private, so instances come only from bind or inflate, and every field has already passed a
   * null check.
   */
  private ViewCommonstatusV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationImageView ivLoading, @NonNull FengTextView tvContent,
      @NonNull FengTextView tvLoading, @NonNull FengTextView tvRetry, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvContent = tvContent;
    this.tvLoading = tvLoading;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonstatusV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonstatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached by the addView below when
    // requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.view_commonstatus_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonstatusV2Binding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null the break carries that id out. With
    // tv_retry and tv_title both missing, tv_retry is reported because it is looked up first.
    int id;
    missingId: {
      id = R.id.iv_loading;
      AnimationImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FengTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      FengTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      FengTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast relies on the layout's root type; any other root throws
      // ClassCastException.
      return new ViewCommonstatusV2Binding((ConstraintLayout) rootView, ivLoading, tvContent,
          tvLoading, tvRetry, tvTitle);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
