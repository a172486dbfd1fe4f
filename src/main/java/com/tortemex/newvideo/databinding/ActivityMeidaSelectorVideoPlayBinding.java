/*
 * Gives typed access to the activity_meida_selector_video_play layout: a back image, a FrameLayout
 * for play content and a top view. inflate builds the tree and passes its root to bind. bind
 * requires all three ids and throws, naming the first absent one, if any is missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityMeidaSelectorVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout lyPlayContent;

  /**
   * Declared as a plain View, so a view of any type under this id satisfies the lookup, but
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View lyTopView;

  private ActivityMeidaSelectorVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout lyPlayContent, @NonNull View lyTopView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lyPlayContent = lyPlayContent;
    this.lyTopView = lyTopView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeidaSelectorVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeidaSelectorVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here. With attachToParent true it must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.activity_meida_selector_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeidaSelectorVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's id.
    int id;
    missingId: {
      // The order is ivBack, lyPlayContent, lyTopView; a missing ivBack ends bind before the other
      // two are looked up.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lyPlayContent;
      FrameLayout lyPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayContent == null) {
        break missingId;
      }

      id = R.id.lyTopView;
      View lyTopView = ViewBindings.findChildViewById(rootView, id);
      if (lyTopView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; lyPlayContent is a separate FrameLayout found by id, not the
      // root itself.
      return new ActivityMeidaSelectorVideoPlayBinding((FrameLayout) rootView, ivBack,
          lyPlayContent, lyTopView);
    }
    // id holds the failed lookup, which is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
