/*
 * Wraps the item_video_channel_type layout so callers reach its channel name TextView and the two
 * plain View children viewMarginend and viewMarginstart through fields instead of repeated
 * lookups. Either inflate overload builds the layout and hands the root to bind. bind resolves
 * each child by id and calls the private constructor only after all three are found. getRoot
 * returns the LinearLayout those fields sit under.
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

public final class ItemVideoChannelTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final View viewMarginend;

  @NonNull
  public final View viewMarginstart;

  private ItemVideoChannelTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChannelName, @NonNull View viewMarginend, @NonNull View viewMarginstart) {
    this.rootView = rootView;
    this.tvChannelName = tvChannelName;
    this.viewMarginend = viewMarginend;
    this.viewMarginstart = viewMarginstart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoChannelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoChannelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params here, but attaching is left to addView below,
    // so attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.item_video_channel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoChannelTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Ids are checked in field order, so when several are missing the exception names
      // tv_channel_name first.
      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.view_marginend;
      View viewMarginend = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginend == null) {
        break missingId;
      }

      id = R.id.view_marginstart;
      View viewMarginstart = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginstart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new ItemVideoChannelTypeBinding((LinearLayout) rootView, tvChannelName,
          viewMarginend, viewMarginstart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
