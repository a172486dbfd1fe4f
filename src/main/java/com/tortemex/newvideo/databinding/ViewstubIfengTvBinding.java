/*
 * Gives typed access to the views of the viewstub_ifeng_tv layout: an ImageView, an inner
 * RelativeLayout and a TextView under a RelativeLayout root. inflate builds the tree and passes it
 * to bind, which checks the three ids in turn and either returns a binding holding them all or
 * throws NullPointerException naming the first one absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ViewstubIfengTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatusIfengTv;

  @NonNull
  public final RelativeLayout rlStatusContent;

  @NonNull
  public final TextView tvStatusHintIfengtv;

  private ViewstubIfengTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStatusIfengTv, @NonNull RelativeLayout rlStatusContent,
      @NonNull TextView tvStatusHintIfengtv) {
    this.rootView = rootView;
    this.ivStatusIfengTv = ivStatusIfengTv;
    this.rlStatusContent = rlStatusContent;
    this.tvStatusHintIfengtv = tvStatusHintIfengtv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubIfengTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubIfengTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below; parent only supplies layout params for the
    // root, and must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.viewstub_ifeng_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubIfengTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order sets which id is reported: with both the image and the hint text missing, the
    // message names iv_status_ifeng_tv.
    missingId: {
      id = R.id.iv_status_ifeng_tv;
      ImageView ivStatusIfengTv = rootView.findViewById(id);
      if (ivStatusIfengTv == null) {
        break missingId;
      }

      id = R.id.rl_status_content;
      RelativeLayout rlStatusContent = rootView.findViewById(id);
      if (rlStatusContent == null) {
        break missingId;
      }

      id = R.id.tv_status_hint_ifengtv;
      TextView tvStatusHintIfengtv = rootView.findViewById(id);
      if (tvStatusHintIfengtv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise a
      // ClassCastException is thrown here.
      return new ViewstubIfengTvBinding((RelativeLayout) rootView, ivStatusIfengTv,
          rlStatusContent, tvStatusHintIfengtv);
    }
    // Resolves the integer id to its full resource name so the message points at a named view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
