/*
 * Wraps the activity_about_us layout, exposing its icon (a DarkImageView) and the tv_xieyi text
 * view. inflate builds the tree without attaching it, adds it to the parent only on request, and
 * passes it to bind. bind returns a binding only when both views are found.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DarkImageView icon;

  @NonNull
  public final TextView tvXieyi;

  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull DarkImageView icon,
      @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run icon first, then tv_xieyi; the first null result exits the block with id still
    // set to that view's id.
    missingId: {
      id = R.id.icon;
      DarkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a RelativeLayout.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, icon, tvXieyi);
    }
    // The missing view's resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
