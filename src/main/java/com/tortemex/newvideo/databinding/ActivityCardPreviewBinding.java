/*
 * Holds references to the views of layout activity_card_preview: a card image, a close image, a
 * share text and the LinearLayout root. bind looks up three of these views by id and throws on the
 * first one missing. llMain is never looked up; it is the root view itself.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ActivityCardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind sets this to the same object as rootView, so getRoot and llMain refer to a single view.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvShare;

  private ActivityCardPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivClose, @NonNull LinearLayout llMain, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivClose = ivClose;
    this.llMain = llMain;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      // This id comes from com.elnonor.video.R instead of this module's R. The id stored and the
      // id looked up are the same value, so a failure message still names the right view.
      id = com.elnonor.video.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(com.elnonor.video.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      // There is no lookup here; the root is cast directly, which throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as llMain.
      return new ActivityCardPreviewBinding((LinearLayout) rootView, ivCard, ivClose, llMain,
          tvShare);
    }
    // Only three ids can arrive here: iv_card, iv_close or tv_share, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
