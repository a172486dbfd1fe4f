/*
 * Wraps the fragment_live layout, whose RelativeLayout root holds a navigation bar, a search icon,
 * a sliding tab strip, a status view and a column view pager. inflate builds the hierarchy from
 * the layout resource and always finishes in bind. bind fetches the five views by id in a fixed
 * order. It either returns a binding with every field set or throws for the first view that is
 * missing. The fields are public and final, so callers read the views directly instead of looking
 * them up again.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout inside the layout, looked up by its own id, and not the same object as the
   * root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout liveNavLayout;

  @NonNull
  public final ImageView momentSearch;

  @NonNull
  public final PagerSlidingTabStrip slideTabLiveType;

  @NonNull
  public final CommonStatusViewV2 statusView;

  @NonNull
  public final ViewPagerColumn viewPagerLiveType;

  private FragmentLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout liveNavLayout, @NonNull ImageView momentSearch,
      @NonNull PagerSlidingTabStrip slideTabLiveType, @NonNull CommonStatusViewV2 statusView,
      @NonNull ViewPagerColumn viewPagerLiveType) {
    this.rootView = rootView;
    this.liveNavLayout = liveNavLayout;
    this.momentSearch = momentSearch;
    this.slideTabLiveType = slideTabLiveType;
    this.statusView = statusView;
    this.viewPagerLiveType = viewPagerLiveType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; the separate addView keeps this inflate call the same
    // whether or not the caller wants the view attached.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The five lookups are checked one at a time, so a layout lacking both statusView and
    // viewPager_live_type reports only statusView, because the block exits at the first null.
    missingId: {
      id = R.id.live_nav_layout;
      RelativeLayout liveNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveNavLayout == null) {
        break missingId;
      }

      id = R.id.moment_search;
      ImageView momentSearch = ViewBindings.findChildViewById(rootView, id);
      if (momentSearch == null) {
        break missingId;
      }

      id = R.id.slide_tab_live_type;
      PagerSlidingTabStrip slideTabLiveType = ViewBindings.findChildViewById(rootView, id);
      if (slideTabLiveType == null) {
        break missingId;
      }

      id = R.id.statusView;
      CommonStatusViewV2 statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.viewPager_live_type;
      ViewPagerColumn viewPagerLiveType = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLiveType == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top-level element must be a
      // RelativeLayout or this throws ClassCastException.
      return new FragmentLiveBinding((RelativeLayout) rootView, liveNavLayout, momentSearch,
          slideTabLiveType, statusView, viewPagerLiveType);
    }
    // Reached only by a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
