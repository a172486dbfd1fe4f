/*
 * Binds the item_topic_jijing layout to four child views, including a NiceVideoPlayer and a
 * RelativeLayout, with a LinearLayout as root. inflate builds the layout and passes its root to
 * bind. bind finds each child by id and returns a binding only when all are present; otherwise it
 * throws, naming the first one missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;

public final class ItemTopicJijingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandChild;

  @NonNull
  public final NiceVideoPlayer nvJijinVideo;

  @NonNull
  public final RelativeLayout rlTopicTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemTopicJijingBinding(@NonNull LinearLayout rootView, @NonNull TextView expandChild,
      @NonNull NiceVideoPlayer nvJijinVideo, @NonNull RelativeLayout rlTopicTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.expandChild = expandChild;
    this.nvJijinVideo = nvJijinVideo;
    this.rlTopicTitle = rlTopicTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicJijingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicJijingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the root itself, which bind needs. The optional attach follows.
    View root = inflater.inflate(R.layout.item_topic_jijing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicJijingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both expand_child and nv_jijin_video
      // are absent, the message names expand_child only.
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

      id = R.id.rl_topic_title;
      RelativeLayout rlTopicTitle = rootView.findViewById(id);
      if (rlTopicTitle == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the com.elnonor.video R class. The view in
      // the layout must carry that same id value, or the lookup returns null.
      id = com.elnonor.video.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTopicJijingBinding((LinearLayout) rootView, expandChild, nvJijinVideo,
          rlTopicTitle, tvTitle);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead,
    // so the NullPointerException below is only reached for ids the resources know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
