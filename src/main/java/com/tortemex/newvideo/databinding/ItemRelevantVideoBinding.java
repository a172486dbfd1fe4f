/*
 * Wraps the item_relevant_video layout and keeps typed references to its image and title views.
 * Both inflate methods end in bind, which can also take a root that was inflated elsewhere. bind
 * checks each required child before building the object, so the public fields are set once and are
 * never null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemRelevantVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DarkImageView ivRelevantPic;

  @NonNull
  public final TextView tvRelevantTitle;

  private ItemRelevantVideoBinding(@NonNull LinearLayout rootView,
      @NonNull DarkImageView ivRelevantPic, @NonNull TextView tvRelevantTitle) {
    this.rootView = rootView;
    this.ivRelevantPic = ivRelevantPic;
    this.tvRelevantTitle = tvRelevantTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelevantVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelevantVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Here parent only supplies layout params for the root,
    // and the attach happens by hand below. Passing attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_relevant_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelevantVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_relevant_pic;
      DarkImageView ivRelevantPic = rootView.findViewById(id);
      if (ivRelevantPic == null) {
        break missingId;
      }

      id = R.id.tv_relevant_title;
      TextView tvRelevantTitle = rootView.findViewById(id);
      if (tvRelevantTitle == null) {
        break missingId;
      }

      return new ItemRelevantVideoBinding((LinearLayout) rootView, ivRelevantPic,
          tvRelevantTitle);
    }
    // Example: if iv_relevant_pic is found but tv_relevant_title is not, id still holds
    // R.id.tv_relevant_title here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
