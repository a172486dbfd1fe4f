/*
 * Binds the fragment_search_result layout: a PagerSlidingTabStrip, a CommonStatusViewV2 and a
 * ViewPagerColumn under a RelativeLayout root. Either inflate overload inflates the layout and
 * hands it to bind; bind resolves all three children, and only when every one is found does it
 * build the binding. The result holds final references that callers use in place of findViewById.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, which is the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip slideTabSearchType;

  @NonNull
  public final CommonStatusViewV2 statusview;

  @NonNull
  public final ViewPagerColumn viewPagerSearchType;

  private FragmentSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerSlidingTabStrip slideTabSearchType,
      @NonNull CommonStatusViewV2 statusview,
      @NonNull ViewPagerColumn viewPagerSearchType) {
    this.rootView = rootView;
    this.slideTabSearchType = slideTabSearchType;
    this.statusview = statusview;
    this.viewPagerSearchType = viewPagerSearchType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView separately means bind always receives the
    // layout's own root, whether or not it is attached. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor; id records
    // which lookup failed.
    missingId: {
      id = R.id.slide_tab_search_type;
      PagerSlidingTabStrip slideTabSearchType = ViewBindings.findChildViewById(rootView, id);
      if (slideTabSearchType == null) {
        break missingId;
      }

      id = R.id.statusview;
      CommonStatusViewV2 statusview = ViewBindings.findChildViewById(rootView, id);
      if (statusview == null) {
        break missingId;
      }

      id = R.id.viewPager_search_type;
      ViewPagerColumn viewPagerSearchType = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSearchType == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded, so the constructor never receives null.
      return new FragmentSearchResultBinding((RelativeLayout) rootView, slideTabSearchType,
          statusview, viewPagerSearchType);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message, e.g.
    // the name of viewPager_search_type if the pager was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
