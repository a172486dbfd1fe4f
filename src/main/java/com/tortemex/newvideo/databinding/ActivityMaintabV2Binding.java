/*
 * View binding for activity_maintab_v2: inflate builds the layout, and bind fetches its four
 * required children, which are a loading animation image, the main content frame, a split view and
 * the fragment tab host. bind wraps them with the RelativeLayout root or throws with the first
 * missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;
import com.tortemex.newvideo.widget.ElnonorFragmentTabHost;

public final class ActivityMaintabV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimationImageView ivLoadingStatus;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final View split;

  @NonNull
  public final ElnonorFragmentTabHost tabhost;

  private ActivityMaintabV2Binding(@NonNull RelativeLayout rootView,
      @NonNull AnimationImageView ivLoadingStatus, @NonNull FrameLayout mainContainer,
      @NonNull View split, @NonNull ElnonorFragmentTabHost tabhost) {
    this.rootView = rootView;
    this.ivLoadingStatus = ivLoadingStatus;
    this.mainContainer = mainContainer;
    this.split = split;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintabV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, then added by hand; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_maintab_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintabV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order of checks decides which id a failure reports: the loading image is checked first
    // and the tab host last.
    missingId: {
      // iv_loading_status comes from com.elnonor.video.R, while the next two ids come from
      // com.tortemex.newvideo.R.
      id = com.elnonor.video.R.id.iv_loading_status;
      AnimationImageView ivLoadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingStatus == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // The tab host is looked up by the framework id android.R.id.tabhost rather than an app id,
      // so the layout must declare it as @android:id/tabhost.
      id = android.R.id.tabhost;
      // A view with that id that is not a ElnonorFragmentTabHost throws ClassCastException on
      // this assignment.
      ElnonorFragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      // Casting the root means a layout whose top view is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMaintabV2Binding((RelativeLayout) rootView, ivLoadingStatus, mainContainer,
          split, tabhost);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
