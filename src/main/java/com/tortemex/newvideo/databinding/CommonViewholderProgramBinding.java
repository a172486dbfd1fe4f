/*
 * Holds typed references for common_viewholder_program, a CardView root containing a
 * RoundedImageView, a FengRecycleView, a LinearLayout and a FengTextView. bind looks these four up
 * by id in order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. inflate goes through bind, so both entry
 * points check the same ids.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CommonViewholderProgramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FengRecycleView rvProgram;

  /**
   * Typed as LinearLayout here, while CommonViewholderFocusVideoBinding binds the same
   * R.id.title_container as a ConstraintLayout. The view class in each layout decides which field
   * type the lookup can return without a ClassCastException.
   */
  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final FengTextView tvTitle;

  private CommonViewholderProgramBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView ivCover, @NonNull FengRecycleView rvProgram,
      @NonNull LinearLayout titleContainer, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.rvProgram = rvProgram;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewholderProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the CardView is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewholderProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root instead of the parent depends on attachToRoot being false here.
    // When attachToParent is true, the parent passed in must be non-null.
    View root = inflater.inflate(R.layout.common_viewholder_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewholderProgramBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // iv_cover and tv_title come from com.elnonor.video.R, while rv_program and
      // title_container come from this package's R. Each must match the ids used in the layout.
      id = com.elnonor.video.R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Example of the order: if iv_cover is found but rv_program is missing, the break leaves id
      // at R.id.rv_program, and the message names that entry.
      id = R.id.rv_program;
      FengRecycleView rvProgram = ViewBindings.findChildViewById(rootView, id);
      if (rvProgram == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the top-level view of the layout to be a CardView.
      return new CommonViewholderProgramBinding((CardView) rootView, ivCover, rvProgram,
          titleContainer, tvTitle);
    }
    // getResourceName resolves the failing id into a readable entry name. An id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
