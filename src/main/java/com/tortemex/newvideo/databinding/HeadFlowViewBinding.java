/*
 * Holds typed references into the head_flow_view layout: a FrameLayout root with a
 * HeaderFlowViewPager, a WellChooseBannerPoint, two TextViews and a RelativeLayout. inflate reads
 * the layout and passes the root to bind. bind resolves all five children by ID before building
 * the holder. A caller therefore gets every field filled, or an exception naming the first missing
 * view.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.HeaderFlowViewPager;
import com.tortemex.newvideo.widget.WellChooseBannerPoint;

public final class HeadFlowViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout headBottomLayout;

  @NonNull
  public final HeaderFlowViewPager headerFlowViewPager;

  @NonNull
  public final TextView headerTag;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final WellChooseBannerPoint ivPoints;

  private HeadFlowViewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout headBottomLayout, @NonNull HeaderFlowViewPager headerFlowViewPager,
      @NonNull TextView headerTag, @NonNull TextView headerTitle,
      @NonNull WellChooseBannerPoint ivPoints) {
    this.rootView = rootView;
    this.headBottomLayout = headBottomLayout;
    this.headerFlowViewPager = headerFlowViewPager;
    this.headerTag = headerTag;
    this.headerTitle = headerTitle;
    this.ivPoints = ivPoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, so a given parent only shapes layout
    // params. The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.head_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadFlowViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and id is updated before each one, so a break leaves id at the
    // first view that could not be found. For example, a layout lacking header_tag reports
    // header_tag even if header_title is also gone.
    missingId: {
      id = R.id.head_bottom_layout;
      RelativeLayout headBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (headBottomLayout == null) {
        break missingId;
      }

      id = R.id.headerFlowViewPager;
      HeaderFlowViewPager headerFlowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (headerFlowViewPager == null) {
        break missingId;
      }

      id = R.id.header_tag;
      TextView headerTag = ViewBindings.findChildViewById(rootView, id);
      if (headerTag == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iv_points;
      WellChooseBannerPoint ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other type throws
      // ClassCastException.
      return new HeadFlowViewBinding((FrameLayout) rootView, headBottomLayout, headerFlowViewPager,
          headerTag, headerTitle, ivPoints);
    }
    // getResourceName turns the int ID into its full resource name, so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
