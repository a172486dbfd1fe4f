/*
 * Holds typed references to six child views of the item_live_business_v2 layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * each child by id in field order and passes them all to the private constructor. If any of the
 * six ids is absent, bind throws a NullPointerException naming that id, so a binding exists only
 * with every field set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.elnonor.commonui.DarkImageView;

public final class ItemLiveBusinessV2Binding implements ViewBinding {
  /**
   * getRoot returns this same object; bind stores the reference it was given after a cast, so the
   * binding wraps the inflated tree rather than building its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DarkImageView ivBusinessPic;

  @NonNull
  public final TextView tvLivePlayTimes;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvStartTimeOrDuration;

  private ItemLiveBusinessV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull DarkImageView ivBusinessPic, @NonNull TextView tvLivePlayTimes,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTime, @NonNull TextView tvLiveTitle,
      @NonNull TextView tvStartTimeOrDuration) {
    this.rootView = rootView;
    this.ivBusinessPic = ivBusinessPic;
    this.tvLivePlayTimes = tvLivePlayTimes;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
    this.tvStartTimeOrDuration = tvStartTimeOrDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBusinessV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBusinessV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params, and adding the
    // view is left to the next step. Passing attachToParent as true requires a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_live_business_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBusinessV2Binding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with id set to the missing view.
    int id;
    missingId: {
      // Lookups run in field order. If both iv_business_pic and tv_live_play_times were missing,
      // the exception would name iv_business_pic, because the first failure breaks out.
      id = R.id.iv_business_pic;
      DarkImageView ivBusinessPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessPic == null) {
        break missingId;
      }

      id = R.id.tv_live_play_times;
      TextView tvLivePlayTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePlayTimes == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time_or_duration;
      TextView tvStartTimeOrDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeOrDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six children were found.
      return new ItemLiveBusinessV2Binding((ConstraintLayout) rootView, ivBusinessPic,
          tvLivePlayTimes, tvLiveStatus, tvLiveTime, tvLiveTitle, tvStartTimeOrDuration);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
