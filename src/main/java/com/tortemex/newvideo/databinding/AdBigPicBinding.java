/*
 * Gives typed access to the views of the ad_big_pic layout, whose root is a ConstraintLayout. It
 * holds an image, a mask frame and four text views. inflate creates the view tree, and bind
 * resolves the six children by id, in the order their fields are declared. Construction succeeds
 * only if all six exist; otherwise the first missing id is reported through an exception.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdBigPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adMask;

  @NonNull
  public final RoundedImageView cnivAdBigPic;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView tvAbBigPicTitle;

  @NonNull
  public final TextView tvAdBigPicDes;

  @NonNull
  public final TextView tvAdBigPicTag;

  /**
   * Only bind calls this, so no field can be null.
   */
  private AdBigPicBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adMask,
      @NonNull RoundedImageView cnivAdBigPic, @NonNull TextView point,
      @NonNull TextView tvAbBigPicTitle, @NonNull TextView tvAdBigPicDes,
      @NonNull TextView tvAdBigPicTag) {
    this.rootView = rootView;
    this.adMask = adMask;
    this.cnivAdBigPic = cnivAdBigPic;
    this.point = point;
    this.tvAbBigPicTitle = tvAbBigPicTitle;
    this.tvAdBigPicDes = tvAdBigPicDes;
    this.tvAdBigPicTag = tvAdBigPicTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the ConstraintLayout that bind received as its argument.
    return rootView;
  }

  @NonNull
  public static AdBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the view is added with addView below rather than by inflate.
    // A true attachToParent with a null parent would fail at that call.
    View root = inflater.inflate(R.layout.ad_big_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBigPicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ad_mask;
      // findChildViewById returns null for an absent id, which triggers the break.
      FrameLayout adMask = ViewBindings.findChildViewById(rootView, id);
      if (adMask == null) {
        break missingId;
      }

      id = R.id.cniv_ad_big_pic;
      // RoundedImageView comes from an external library, so the layout must declare this exact
      // type for the assignment to hold.
      RoundedImageView cnivAdBigPic = ViewBindings.findChildViewById(rootView, id);
      if (cnivAdBigPic == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // id keeps the value of the failing lookup; if tv_ab_big_pic_title is absent, the exception
      // names it even though the three earlier views were found.
      id = R.id.tv_ab_big_pic_title;
      TextView tvAbBigPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbBigPicTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_big_pic_des;
      TextView tvAdBigPicDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBigPicDes == null) {
        break missingId;
      }

      id = R.id.tv_ad_big_pic_tag;
      TextView tvAdBigPicTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBigPicTag == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new AdBigPicBinding((ConstraintLayout) rootView, adMask, cnivAdBigPic, point,
          tvAbBigPicTitle, tvAdBigPicDes, tvAdBigPicTag);
    }
    // Only a break reaches this point, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
