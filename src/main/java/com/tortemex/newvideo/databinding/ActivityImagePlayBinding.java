/*
 * Binds the image play screen layout to typed fields. inflate loads activity_image_play, and bind
 * checks the three required children and builds a holder whose root is a FrameLayout rather than a
 * LinearLayout. The holder exposes a CatchTouchViewPage pager, an inner FrameLayout container and
 * a CommonOperateLayout. A missing child stops bind with a NullPointerException naming it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CatchTouchViewPage;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;

public final class ActivityImagePlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonOperateLayout lyCommonOperateLayout;

  @NonNull
  public final FrameLayout lyImageParent;

  @NonNull
  public final CatchTouchViewPage viewPager;

  /**
   * Private, so a holder exists only after bind has found every child.
   */
  private ActivityImagePlayBinding(@NonNull FrameLayout rootView,
      @NonNull CommonOperateLayout lyCommonOperateLayout,
      @NonNull FrameLayout lyImageParent, @NonNull CatchTouchViewPage viewPager) {
    this.rootView = rootView;
    this.lyCommonOperateLayout = lyCommonOperateLayout;
    this.lyImageParent = lyImageParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. With attachToParent true the parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_image_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePlayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Checks run in order, so if lyCommonOperateLayout and viewPager were both absent, only
      // lyCommonOperateLayout would be named.
      id = R.id.lyCommonOperateLayout;
      CommonOperateLayout lyCommonOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyCommonOperateLayout == null) {
        break missingId;
      }

      id = R.id.ly_image_parent;
      FrameLayout lyImageParent = ViewBindings.findChildViewById(rootView, id);
      if (lyImageParent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CatchTouchViewPage viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A root of another type throws ClassCastException here,
      // after all children were found.
      return new ActivityImagePlayBinding((FrameLayout) rootView, lyCommonOperateLayout,
          lyImageParent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
