/*
 * Binds the view_imageselector_album layout: a LinearLayout root with a RoundedImageView imageView
 * and two TextView fields, tvAlbum and tvCount. Both inflate overloads end in bind. bind checks
 * the three ids in that order and either returns a binding with all of them or throws, naming the
 * first id not found.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewImageselectorAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCount;

  /**
   * Called only from bind, after each of the three lookups returned a view.
   */
  private ViewImageselectorAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull TextView tvAlbum, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvAlbum = tvAlbum;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageselectorAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageselectorAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent true attaches the root through
    // addView, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_imageselector_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageselectorAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.imageView is also used by the feed image binding. The lookup is limited to this
      // root's subtree, so a view with the same id elsewhere is never picked up.
      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ViewImageselectorAlbumBinding((LinearLayout) rootView, imageView, tvAlbum,
          tvCount);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
