/*
 * Binds the gender_long_picture_foot layout, a LinearLayout root holding one ImageView. inflate
 * builds the layout and bind checks that the image exists.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class GenderLongPictureFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sharedBottomQrCode;

  private GenderLongPictureFootBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sharedBottomQrCode) {
    this.rootView = rootView;
    this.sharedBottomQrCode = sharedBottomQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderLongPictureFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderLongPictureFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for attachToParent, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.gender_long_picture_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderLongPictureFootBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.shared_bottom_qrCode;
      // The only lookup, so any failure reports R.id.shared_bottom_qrCode. A view of another class
      // under this id throws ClassCastException at this assignment.
      ImageView sharedBottomQrCode = ViewBindings.findChildViewById(rootView, id);
      if (sharedBottomQrCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new GenderLongPictureFootBinding((LinearLayout) rootView, sharedBottomQrCode);
    }
    // Resolves the missing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
