/*
 * Binds item_child, a LinearLayout root holding an expand_child text view and a NiceVideoPlayer,
 * so callers reach both without repeated lookups. bind checks expand_child first and
 * nv_jijin_video second. The first one absent is named in the thrown exception.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;

public final class ItemChildBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView expandChild;

  public final NiceVideoPlayer nvJijinVideo;

  private ItemChildBinding(LinearLayout rootView, TextView expandChild,
      NiceVideoPlayer nvJijinVideo) {
    this.rootView = rootView;
    this.expandChild = expandChild;
    this.nvJijinVideo = nvJijinVideo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, addView attaches
    // the root and parent must be non-null.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.expand_child;
      TextView expandChild = rootView.findViewById(id);
      if (expandChild == null) {
        break missingId;
      }

      id = R.id.nv_jijin_video;
      NiceVideoPlayer nvJijinVideo = rootView.findViewById(id);
      if (nvJijinVideo == null) {
        break missingId;
      }

      // Both lookups have succeeded here. The only remaining failure is a ClassCastException if
      // the root is not a LinearLayout.
      return new ItemChildBinding((LinearLayout) rootView, expandChild, nvJijinVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
