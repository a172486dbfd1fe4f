/*
 * Binds activity_make_card, a LinearLayout root with a TextView, an ImageView, a FrameLayout, a
 * second TextView and a ViewPager, each found by id. inflate builds the tree and passes it to
 * bind, which checks the five views in order. bind returns the binding only when all of them exist
 * and otherwise throws with the name of the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;

@SuppressWarnings("NullableProblems")
public final class ActivityMakeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout llVpHotPlay;

  @NonNull
  public final TextView tvShare;

  /**
   * Typed as ViewPager; the view with id vp_hot_play must be a ViewPager, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager vpHotPlay;

  private ActivityMakeCardBinding(@NonNull LinearLayout rootView, @NonNull TextView indicator,
      @NonNull ImageView ivClose, @NonNull FrameLayout llVpHotPlay, @NonNull TextView tvShare,
      @NonNull ViewPager vpHotPlay) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.llVpHotPlay = llVpHotPlay;
    this.tvShare = tvShare;
    this.vpHotPlay = vpHotPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must also be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_make_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first; if it is missing, none of the later lookups run and this id is the one
      // reported.
      id = R.id.indicator;
      TextView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // iv_close is resolved through com.elnonor.video.R, not this package's R, so the layout's
      // close button must use that id.
      id = com.elnonor.video.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_vp_hot_play;
      FrameLayout llVpHotPlay = rootView.findViewById(id);
      if (llVpHotPlay == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.vp_hot_play;
      ViewPager vpHotPlay = rootView.findViewById(id);
      if (vpHotPlay == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException on this cast.
      return new ActivityMakeCardBinding((LinearLayout) rootView, indicator, ivClose,
          llVpHotPlay, tvShare, vpHotPlay);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view,
    // whichever R class the id came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
