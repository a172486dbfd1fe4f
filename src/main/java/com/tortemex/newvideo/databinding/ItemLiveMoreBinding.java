/*
 * Binds the item_live_more layout, a ConstraintLayout root holding one RoundedImageView and four
 * FengTextView children from the widget package. The inflate overloads build the tree and delegate
 * to bind. bind finds the five children by ID in order and either constructs the binding or throws
 * with the name of the first missing ID.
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
import com.tortemex.newvideo.widget.FengTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLiveMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivBigPic;

  @NonNull
  public final FengTextView tvDuration;

  @NonNull
  public final FengTextView tvStatus;

  @NonNull
  public final FengTextView tvTime;

  @NonNull
  public final FengTextView tvTitle;

  /**
   * Reached only from bind after all five lookups succeed, so none of the fields set here is null.
   */
  private ItemLiveMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivBigPic, @NonNull FengTextView tvDuration,
      @NonNull FengTextView tvStatus, @NonNull FengTextView tvTime, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.ivBigPic = ivBigPic;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is neither attached nor given parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the explicit addView below controls attachment, while
    // parent, when given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_live_more, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A null result from any lookup breaks out here past the return, leaving id set to that
    // lookup's ID for the error message.
    missingId: {
      id = R.id.iv_big_pic;
      RoundedImageView ivBigPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBigPic == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      // This FengTextView is com.tortemex.newvideo.widget.FengTextView, not the commonui class of the
      // same name. The view in the layout must be an instance of this import, or the assignment
      // throws ClassCastException.
      FengTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FengTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FengTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even after all lookups succeed.
      return new ItemLiveMoreBinding((ConstraintLayout) rootView, ivBigPic, tvDuration, tvStatus,
          tvTime, tvTitle);
    }
    // For example, if tv_status is missing, iv_big_pic and tv_duration were found, id equals
    // R.id.tv_status, and the exception names it; tv_time and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
