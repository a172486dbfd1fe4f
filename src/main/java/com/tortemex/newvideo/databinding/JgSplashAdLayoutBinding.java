/*
 * Binds the jg_splash_ad_layout layout: a LinearLayout root, exposed as jdAdRoot, containing a
 * FrameLayout jg_ad_container and an ImageView jg_ad_fs_logo. inflate builds the tree and calls
 * bind, which resolves both children in that order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class JgSplashAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jdAdRoot;

  @NonNull
  public final FrameLayout jgAdContainer;

  @NonNull
  public final ImageView jgAdFsLogo;

  private JgSplashAdLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout jdAdRoot,
      @NonNull FrameLayout jgAdContainer, @NonNull ImageView jgAdFsLogo) {
    this.rootView = rootView;
    // jdAdRoot is the same view as rootView; bind passes the one LinearLayout for both.
    this.jdAdRoot = jdAdRoot;
    this.jgAdContainer = jgAdContainer;
    this.jgAdFsLogo = jgAdFsLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JgSplashAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JgSplashAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the root is attached at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.jg_splash_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casting the root to LinearLayout comes first, so a root of any other type fails with
   * ClassCastException before the child lookups.
   */
  @NonNull
  public static JgSplashAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    LinearLayout jdAdRoot = (LinearLayout) rootView;

    int id;
    // With jg_ad_container missing, the block breaks while id is still R.id.jg_ad_container, and
    // jg_ad_fs_logo is never looked up.
    missingId: {
      id = R.id.jg_ad_container;
      FrameLayout jgAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (jgAdContainer == null) {
        break missingId;
      }

      id = R.id.jg_ad_fs_logo;
      ImageView jgAdFsLogo = ViewBindings.findChildViewById(rootView, id);
      if (jgAdFsLogo == null) {
        break missingId;
      }

      return new JgSplashAdLayoutBinding((LinearLayout) rootView, jdAdRoot, jgAdContainer,
          jgAdFsLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
