/*
 * Holds typed references to the views of the ac_topic_square layout: a search field inside a
 * search row, a loading status view, a tab strip and a view pager. The inflate methods build the
 * view tree and hand it to bind. bind looks up each view by id and fails fast with the missing
 * id's name, so a returned binding always has all five views.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengShowLoadingStatusView;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

public final class AcTopicSquareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edTopicSearch;

  @NonNull
  public final FengShowLoadingStatusView lyLoading;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final PagerSlidingTabStrip tabLayoutTopic;

  @NonNull
  public final ViewPager viewPagerTopic;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private AcTopicSquareBinding(@NonNull RelativeLayout rootView, @NonNull EditText edTopicSearch,
      @NonNull FengShowLoadingStatusView lyLoading, @NonNull LinearLayout lySearch,
      @NonNull PagerSlidingTabStrip tabLayoutTopic, @NonNull ViewPager viewPagerTopic) {
    this.rootView = rootView;
    this.edTopicSearch = edTopicSearch;
    this.lyLoading = lyLoading;
    this.lySearch = lySearch;
    this.tabLayoutTopic = tabLayoutTopic;
    this.viewPagerTopic = viewPagerTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is then called on it;
   * the one-argument overload passes null and false.
   */
  @NonNull
  public static AcTopicSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so attaching happens only through
    // the explicit addView below, and only when asked.
    View root = inflater.inflate(R.layout.ac_topic_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTopicSquareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      // Some ids come from com.elnonor.video.R and others from com.tortemex.newvideo.R. Each must
      // match an id inside this layout.
      id = com.elnonor.video.R.id.edTopicSearch;
      EditText edTopicSearch = ViewBindings.findChildViewById(rootView, id);
      if (edTopicSearch == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_loading;
      FengShowLoadingStatusView lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_search;
      LinearLayout lySearch = ViewBindings.findChildViewById(rootView, id);
      if (lySearch == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tabLayoutTopic;
      PagerSlidingTabStrip tabLayoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTopic == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.viewPagerTopic;
      ViewPager viewPagerTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTopic == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type would throw
      // ClassCastException here.
      return new AcTopicSquareBinding((RelativeLayout) rootView, edTopicSearch, lyLoading,
          lySearch, tabLayoutTopic, viewPagerTopic);
    }
    // getResourceName yields a package:type/entry name, so the exception message names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
