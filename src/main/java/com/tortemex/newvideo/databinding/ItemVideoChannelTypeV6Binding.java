/*
 * Wraps the channel-type item layout, whose whole view is one FengTextView, so there is nothing to
 * look up. inflate builds it, and bind checks for null and then casts the root; getRoot and
 * tvChannelName then return the same view.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

public final class ItemVideoChannelTypeV6Binding implements ViewBinding {
  @NonNull
  private final FengTextView rootView;

  @NonNull
  public final FengTextView tvChannelName;

  private ItemVideoChannelTypeV6Binding(@NonNull FengTextView rootView,
      @NonNull FengTextView tvChannelName) {
    this.rootView = rootView;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public FengTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoChannelTypeV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoChannelTypeV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false uses parent only for layout params; addView then attaches the root and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_channel_type_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoChannelTypeV6Binding bind(@NonNull View rootView) {
    // An explicit check, since no child lookup follows that would surface a null root; a null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be com.elnonor.commonui.FengTextView. The widget FengTextView, which has the
    // same simple name, fails this cast.
    FengTextView tvChannelName = (FengTextView) rootView;

    return new ItemVideoChannelTypeV6Binding((FengTextView) rootView, tvChannelName);
  }
}
