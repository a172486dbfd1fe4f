/*
 * Typed binding for the txlive test layout: a ConstraintLayout root holding one TXCloudVideoView
 * under video_view. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, and call bind. bind resolves that single id and casts the root, or throws with the id's
 * resource name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityTxliveTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Private, so a binding is made only by bind, after the video view is found.
   */
  private ActivityTxliveTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxliveTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxliveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_txlive_test, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxliveTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is stored before the lookup so the failure path after the block can name it.
    missingId: {
      id = R.id.video_view;
      // A view under video_view that is not a TXCloudVideoView throws ClassCastException at this
      // assignment.
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityTxliveTestBinding((ConstraintLayout) rootView, videoView);
    }
    // The message resolves video_view to its full resource name, because that is the only id this
    // binding checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
