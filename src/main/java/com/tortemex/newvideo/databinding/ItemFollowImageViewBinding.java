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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class holds a reference to the {@link R.layout#item_follow_image_view}
 * layout file, and uses the {@link #bind} to access the child views
 * based on their IDs.
 */
public final class ItemFollowImageViewBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private final ConstraintLayout rootView;

  /**
   * A reference to the RoundedImageView child view.
   */
  public final RoundedImageView followContentPictureIv;

  /**
   * Private, and only bind calls it, after the picture view has been found. So the field is never
   * null.
   */
  private ItemFollowImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView followContentPictureIv) {
    this.rootView = rootView;
    this.followContentPictureIv = followContentPictureIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of an ItemFollowImageViewBinding object.
   */
  @NonNull
  public static ItemFollowImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds, and attaches a new instance of an ItemFollowImageViewBinding object.
   */
  @NonNull
  public static ItemFollowImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the branch below attaches. A null parent with
    // attachToParent true throws at addView.
    @NonNull View root = inflater.inflate(R.layout.item_follow_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} and returns an instance of an ItemFollowImageViewBinding if
   * all children are properly accounted for.
   */
  @NonNull
  public static ItemFollowImageViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before the lookup so the message below can name the missing view.
    missingId: {
      id = R.id.follow_content_picture_iv;
      @Nullable RoundedImageView followContentPictureIv = ViewBindings.findChildViewById(rootView,
          R.id.follow_content_picture_iv);
      if (followContentPictureIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemFollowImageViewBinding((ConstraintLayout) rootView, followContentPictureIv);
    }
    // getResourceName turns the stored integer into a readable "package:type/name" form for the
    // message.
    @NonNull String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
