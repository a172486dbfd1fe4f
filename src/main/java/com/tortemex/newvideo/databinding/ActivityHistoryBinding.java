/*
 * Binds the history screen layout to typed fields. inflate loads activity_history and passes its
 * root to bind, which checks each required child and builds a holder with final fields. The holder
 * pairs a PagerSlidingTabStrip with a ViewPager, exposes a login container and a divider view, and
 * wraps the appBar include in a nested CommonTitleBarV2Binding. A missing child, or a root that is
 * not a LinearLayout, stops bind with an exception.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * appBar is the nested binding made from the included title bar, so its own children are reached
   * through it.
   */
  @NonNull
  public final CommonTitleBarV2Binding appBar;

  @NonNull
  public final PagerSlidingTabStrip historyTabLayout;

  @NonNull
  public final ViewPager historyViewPager;

  @NonNull
  public final RelativeLayout lyLogin;

  @NonNull
  public final View viewDivide;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarV2Binding appBar,
      @NonNull PagerSlidingTabStrip historyTabLayout, @NonNull ViewPager historyViewPager,
      @NonNull RelativeLayout lyLogin, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.historyTabLayout = historyTabLayout;
    this.historyViewPager = historyViewPager;
    this.lyLogin = lyLogin;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not the parent. When
    // attachToParent is true the parent must be non-null, as addView is then called on it.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include view is known to be non-null here, and the nested bind converts it before the
      // remaining checks run.
      CommonTitleBarV2Binding binding_appBar = CommonTitleBarV2Binding.bind(appBar);

      id = R.id.history_tabLayout;
      PagerSlidingTabStrip historyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyTabLayout == null) {
        break missingId;
      }

      id = R.id.history_viewPager;
      ViewPager historyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (historyViewPager == null) {
        break missingId;
      }

      id = R.id.ly_login;
      RelativeLayout lyLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyLogin == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((LinearLayout) rootView, binding_appBar, historyTabLayout,
          historyViewPager, lyLogin, viewDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
