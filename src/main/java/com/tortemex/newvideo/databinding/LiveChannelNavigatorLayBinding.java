/*
 * Builds a typed holder for the live channel navigator item: a LinearLayout root with an image
 * view and a name text view. Both inflate overloads route the inflated tree into bind, so every
 * instance, however created, has passed the same two lookups. getRoot hands back the LinearLayout
 * for the caller to place or attach.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class LiveChannelNavigatorLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView liveChannelImg;

  @NonNull
  public final TextView liveChannelName;

  private LiveChannelNavigatorLayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView liveChannelImg, @NonNull TextView liveChannelName) {
    this.rootView = rootView;
    this.liveChannelImg = liveChannelImg;
    this.liveChannelName = liveChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChannelNavigatorLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes are not applied; a caller adding it later supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChannelNavigatorLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_channel_navigator_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChannelNavigatorLayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the earlier one is reported;
      // for example, live_channel_img is reported when both are absent.
      id = R.id.live_channel_img;
      ImageView liveChannelImg = ViewBindings.findChildViewById(rootView, id);
      if (liveChannelImg == null) {
        break missingId;
      }

      id = R.id.live_channel_name;
      TextView liveChannelName = ViewBindings.findChildViewById(rootView, id);
      if (liveChannelName == null) {
        break missingId;
      }

      return new LiveChannelNavigatorLayBinding((LinearLayout) rootView, liveChannelImg,
          liveChannelName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
