/*
 * Binds fragment_live_main: a ConstraintLayout root with an ImageView, a PagerSlidingTabStrip and
 * a ViewPager. inflate inflates the layout and passes its root to bind. bind resolves iv_search,
 * tab_live and vp_live in that order and constructs the binding only after all three exist, so the
 * three public fields can be used without null checks. A missing view stops the lookups and raises
 * an exception naming that view's id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

public final class FragmentLiveMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final PagerSlidingTabStrip tabLive;

  @NonNull
  public final ViewPager vpLive;

  private FragmentLiveMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearch,
      @NonNull PagerSlidingTabStrip tabLive, @NonNull ViewPager vpLive) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.tabLive = tabLive;
    this.vpLive = vpLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens afterwards, and only when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tab_live;
      // findChildViewById is generic, so the declared type of this local fixes the expected class.
      // A view of an unrelated class under tab_live fails with ClassCastException, not with the
      // missing-view exception.
      PagerSlidingTabStrip tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.vp_live;
      ViewPager vpLive = ViewBindings.findChildViewById(rootView, id);
      if (vpLive == null) {
        break missingId;
      }

      return new FragmentLiveMainBinding((ConstraintLayout) rootView, ivSearch, tabLive, vpLive);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry form for the message, so a missing vp_live is reported by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
