/*
 * Inflates or binds view_video_slow_hint and keeps its RelativeLayout root together with the
 * confirm button, the close icon and the hint text. bind checks them in that order and throws on
 * the first one that is absent. Inflation always goes through bind, so a caller never holds a
 * partly filled binding.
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
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.tortemex.newvideo.R;

/**
 * Binding for view_video_slow_hint, with a CornerTextView button from com.elnonor.commonui plus
 * a close icon and hint text. All three are required.
 */
public final class ViewVideoSlowHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup in bind is inferred as CornerTextView, so a view of another class under bt_confirm
   * throws ClassCastException at the assignment, not the missing-view error.
   */
  @NonNull
  public final CornerTextView btConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHint;

  private ViewVideoSlowHintBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerTextView btConfirm, @NonNull ImageView ivClose, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoSlowHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoSlowHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_video_slow_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoSlowHintBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      CornerTextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root element.
      return new ViewVideoSlowHintBinding((RelativeLayout) rootView, btConfirm, ivClose, tvHint);
    }
    // id is whichever of bt_confirm, ivClose or tv_hint failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
