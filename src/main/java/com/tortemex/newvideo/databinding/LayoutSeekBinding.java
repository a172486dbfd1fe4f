/*
 * Wraps the layout_seek layout: a ConstraintLayout root, a SeekBar, and two text views. The root
 * is exposed twice, through getRoot() and as containerSeek. The two text views use different
 * classes that share the name FengTextView: one is imported from the commonui package, the other
 * is named in full under the app's widget package. bind casts the root first, then looks up the
 * three children and throws NullPointerException naming the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

public final class LayoutSeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerSeek;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final FengTextView tvDuration;

  /**
   * Written in full because the imported FengTextView already refers to the commonui class. The
   * tv_position view in the layout must be the widget-package class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final com.tortemex.newvideo.widget.FengTextView tvPosition;

  private LayoutSeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerSeek, @NonNull SeekBar seek,
      @NonNull FengTextView tvDuration, @NonNull com.tortemex.newvideo.widget.FengTextView tvPosition) {
    this.rootView = rootView;
    this.containerSeek = containerSeek;
    this.seek = seek;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child is present. containerSeek and rootView end up as
    // the same object.
    ConstraintLayout containerSeek = (ConstraintLayout) rootView;

    // On the first missing child, breaks out with its id for the error message.
    int id;
    // Lookups go seek, tv_duration, tv_position. If only tv_position is missing, the first two
    // succeed and are discarded when the error is thrown.
    missingId: {
      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      FengTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_position;
      com.tortemex.newvideo.widget.FengTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new LayoutSeekBinding((ConstraintLayout) rootView, containerSeek, seek, tvDuration,
          tvPosition);
    }
    // id holds the id whose lookup returned null, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
