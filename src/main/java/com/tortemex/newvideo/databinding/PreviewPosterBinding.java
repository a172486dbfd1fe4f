/*
 * Binds a ConstraintLayout layout to two ImageView children, one for a poster and one for a QR
 * code, as the field names suggest. inflate produces the tree and forwards it to bind. bind finds
 * both views by ID and builds the binding, or throws naming whichever ID is missing first.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class PreviewPosterBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. The cast in bind requires the inflated root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewPoster;

  @NonNull
  public final ImageView previewQrcode;

  private PreviewPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewPoster, @NonNull ImageView previewQrcode) {
    this.rootView = rootView;
    this.previewPoster = previewPoster;
    this.previewQrcode = previewQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root. When attachToParent is true the
    // root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.preview_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPosterBinding bind(@NonNull View rootView) {
    int id;
    // preview_poster is checked before preview_qrcode. If both are missing, only preview_poster is
    // reported.
    missingId: {
      id = R.id.preview_poster;
      ImageView previewPoster = rootView.findViewById(id);
      if (previewPoster == null) {
        break missingId;
      }

      id = R.id.preview_qrcode;
      ImageView previewQrcode = rootView.findViewById(id);
      if (previewQrcode == null) {
        break missingId;
      }

      return new PreviewPosterBinding((ConstraintLayout) rootView, previewPoster, previewQrcode);
    }
    // For example, a missing preview_qrcode produces a message ending in id/preview_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
