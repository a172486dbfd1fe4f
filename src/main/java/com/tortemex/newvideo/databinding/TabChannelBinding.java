/*
 * Binds the tab_channel layout, a LinearLayout root with an icon and a name label, to typed
 * fields. inflate creates the view tree and hands it to bind, which requires both children and
 * throws, naming the first one that is absent.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class TabChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabChannelIcon;

  @NonNull
  public final TextView tabChannelName;

  private TabChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabChannelIcon,
      @NonNull TextView tabChannelName) {
    this.rootView = rootView;
    this.tabChannelIcon = tabChannelIcon;
    this.tabChannelName = tabChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. When attachToParent is
    // true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tab_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run icon first, then name, so when both are missing only tab_channel_icon is
    // reported.
    missingId: {
      id = R.id.tab_channel_icon;
      ImageView tabChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabChannelIcon == null) {
        break missingId;
      }

      id = R.id.tab_channel_name;
      TextView tabChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tabChannelName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new TabChannelBinding((LinearLayout) rootView, tabChannelIcon, tabChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
