/*
 * Binds the header-banner layout, a LinearLayout root containing one HeadFlowView, to a typed
 * object. inflate creates the tree and delegates to bind. bind fails fast with a
 * NullPointerException naming the id when the HeadFlowView child is not found.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.HeadFlowView;

public final class WellChosenHeaderBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadFlowView headFlowView;

  private WellChosenHeaderBannerBinding(@NonNull LinearLayout rootView,
      @NonNull HeadFlowView headFlowView) {
    this.rootView = rootView;
    this.headFlowView = headFlowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellChosenHeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellChosenHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only contributes layout params. The explicit addView below
    // attaches the view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.well_chosen_header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellChosenHeaderBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.headFlowView;
      HeadFlowView headFlowView = ViewBindings.findChildViewById(rootView, id);
      if (headFlowView == null) {
        break missingId;
      }

      // With a single required child, headFlowView is the only id that can ever be reported
      // missing. The cast requires a LinearLayout root.
      return new WellChosenHeaderBannerBinding((LinearLayout) rootView, headFlowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
