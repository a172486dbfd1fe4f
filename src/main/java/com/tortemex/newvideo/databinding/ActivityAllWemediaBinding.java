/*
 * Holds direct references to the views of layout activity_all_wemedia: a back image, a search
 * image, a PagerSlidingTabStrip and a ViewPagerColumn under a LinearLayout root. Both inflate
 * variants lead to bind. bind looks each view up by id under the root and throws at the first one
 * that is absent, so a binding object exists only when all four views were found.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

public final class ActivityAllWemediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PagerSlidingTabStrip slideTabProgramType;

  @NonNull
  public final ImageView tvSearch;

  @NonNull
  public final ViewPagerColumn viewPagerProgramType;

  private ActivityAllWemediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull PagerSlidingTabStrip slideTabProgramType, @NonNull ImageView tvSearch,
      @NonNull ViewPagerColumn viewPagerProgramType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.slideTabProgramType = slideTabProgramType;
    this.tvSearch = tvSearch;
    this.viewPagerProgramType = viewPagerProgramType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllWemediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllWemediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so the parent only supplies layout params
    // and attaching is done by hand below. When attachToParent is true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_all_wemedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllWemediaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This id comes from com.elnonor.video.R rather than this module's R, unlike the other three
      // lookups.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.elnonor.video.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.slide_tab_program_type;
      PagerSlidingTabStrip slideTabProgramType = rootView.findViewById(id);
      if (slideTabProgramType == null) {
        break missingId;
      }

      id = R.id.tv_search;
      ImageView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPager_program_type;
      ViewPagerColumn viewPagerProgramType = rootView.findViewById(id);
      if (viewPagerProgramType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAllWemediaBinding((LinearLayout) rootView, ivBack, slideTabProgramType,
          tvSearch, viewPagerProgramType);
    }
    // This is reached only through a break. For example, if tv_search is missing, id still holds
    // R.id.tv_search and the message ends with that resource's full name, in the form
    // package:id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
