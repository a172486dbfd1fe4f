/*
 * Inflates view_player_state, a FrameLayout root whose centre container holds an animated icon and
 * three text views, and exposes the five child views as public final fields. The inflate methods
 * produce the root and pass it to bind. bind looks up the children in a fixed order, builds the
 * binding only when every lookup succeeds, and otherwise throws a NullPointerException that names
 * the first absent id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;

/**
 * A view binding for {@link android.view.View} objects that allows direct reference to
 * their containing {@link ViewPlayerStateBinding#rootView} and the fields marked with an ID
 * in the hierarchy.
 */
public final class ViewPlayerStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerCenter;

  @NonNull
  public final AnimationImageView ivIcon;

  @NonNull
  public final FengTextView tvContent;

  @NonNull
  public final FengTextView tvDate;

  @NonNull
  public final FengTextView tvHour;

  private ViewPlayerStateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerCenter, @NonNull AnimationImageView ivIcon,
      @NonNull FengTextView tvContent, @NonNull FengTextView tvDate, @NonNull FengTextView tvHour) {
    this.rootView = rootView;
    this.containerCenter = containerCenter;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching is done by hand, so attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_player_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container_center, iv_icon, tv_content, tv_date, tv_hour. If both tv_date and
    // tv_hour are absent, only tv_date is reported, because the block is left at the first failure
    // and id is not reassigned.
    missingId: {
      id = R.id.container_center;
      LinearLayout containerCenter = ViewBindings.findChildViewById(rootView, id);
      if (containerCenter == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The generic result is cast on assignment, so a view with iv_icon that is not an
      // AnimationImageView throws ClassCastException rather than the missing-view error.
      AnimationImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // FengTextView resolves to the imported commonui class, so all three text ids must be views
      // of that class.
      FengTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FengTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      FengTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws, and it is reached only after all five
      // children were found.
      return new ViewPlayerStateBinding((FrameLayout) rootView, containerCenter, ivIcon, tvContent,
          tvDate, tvHour);
    }
    // The resource name of the failed id goes into the exception message, so the layout entry that
    // lacks the view can be found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
