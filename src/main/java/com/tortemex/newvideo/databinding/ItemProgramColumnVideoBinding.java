/*
 * Exposes the views of the item_program_column_video layout, rooted at a LinearLayout: one Volley
 * NetworkImageView and two text views. The inflate overloads inflate the layout without attaching,
 * optionally add it to a parent, and call bind. bind resolves the three children in order. It
 * either constructs the binding with all of them or throws, naming the first id with no matching
 * view.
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

import com.android.volley.toolbox.NetworkImageView;
import com.tortemex.newvideo.R;

public final class ItemProgramColumnVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Volley NetworkImageView, so this field can show an image fetched by URL through that
   * library.
   */
  @NonNull
  public final NetworkImageView ivColumnVideoPic;

  @NonNull
  public final TextView tvColumnVideoTime;

  @NonNull
  public final TextView tvColumnVideoTitle;

  private ItemProgramColumnVideoBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivColumnVideoPic, @NonNull TextView tvColumnVideoTime,
      @NonNull TextView tvColumnVideoTitle) {
    this.rootView = rootView;
    this.ivColumnVideoPic = ivColumnVideoPic;
    this.tvColumnVideoTime = tvColumnVideoTime;
    this.tvColumnVideoTitle = tvColumnVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramColumnVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramColumnVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind casts, rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_program_column_video, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramColumnVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This id is taken from com.elnonor.video.R, while the two text views use this package's
      // R.
      id = com.elnonor.video.R.id.iv_column_video_pic;
      NetworkImageView ivColumnVideoPic = rootView.findViewById(id);
      if (ivColumnVideoPic == null) {
        break missingId;
      }

      id = R.id.tv_column_video_time;
      TextView tvColumnVideoTime = rootView.findViewById(id);
      if (tvColumnVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_column_video_title;
      TextView tvColumnVideoTitle = rootView.findViewById(id);
      if (tvColumnVideoTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, and the root has to be a LinearLayout for the cast.
      return new ItemProgramColumnVideoBinding((LinearLayout) rootView, ivColumnVideoPic,
          tvColumnVideoTime, tvColumnVideoTitle);
    }
    // For example, if only tv_column_video_title is absent, id still holds that id from the last
    // assignment, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
