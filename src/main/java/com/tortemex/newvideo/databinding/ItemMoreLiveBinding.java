/*
 * Binds the item_more_live layout: a ConstraintLayout root with a LinearLayout status container, a
 * rounded cover image, a plain View named point, a status TextView and a commonui FengTextView
 * title. inflate creates the tree and hands its root to bind. bind resolves the five children by
 * ID in order and returns the binding, or throws with the resource name of the first ID that is
 * absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMoreLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerStatus;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View point;

  @NonNull
  public final TextView tvStatus;

  /**
   * This FengTextView is com.elnonor.commonui.FengTextView. It is not the widget-package class
   * of the same name that ItemLiveMoreBinding uses.
   */
  @NonNull
  public final FengTextView tvTitle;

  /**
   * Private, so the only route to an instance is bind, after all five lookups have returned
   * non-null.
   */
  private ItemMoreLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerStatus, @NonNull RoundedImageView ivCover,
      @NonNull View point, @NonNull TextView tvStatus, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.containerStatus = containerStatus;
    this.ivCover = ivCover;
    this.point = point;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no LayoutParams derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only shapes the root's LayoutParams, and attachment
    // happens through the explicit addView.
    View root = inflater.inflate(R.layout.item_more_live, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A null lookup breaks out of this block, skipping the return so the throw below reports id.
    missingId: {
      id = R.id.container_status;
      LinearLayout containerStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The implicit cast on assignment checks the view against the commonui FengTextView import,
      // so a view under tv_title that is not that class throws ClassCastException.
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or bind throws
      // ClassCastException here.
      return new ItemMoreLiveBinding((ConstraintLayout) rootView, containerStatus, ivCover, point,
          tvStatus, tvTitle);
    }
    // For example, if only tv_title is missing, the first four lookups succeed and id is
    // R.id.tv_title when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
