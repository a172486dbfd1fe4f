/*
 * Inflates or binds view_video_setting_select and holds its RelativeLayout root together with two
 * required children: a LinearLayout and a nested RelativeLayout. Every path ends in bind, which
 * looks up both by ID and throws with the missing ID's resource name if either is absent.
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

import com.tortemex.newvideo.R;

public final class ViewVideoSettingSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lySelectView;

  /**
   * A child RelativeLayout found by ID, separate from the root held in rootView.
   */
  @NonNull
  public final RelativeLayout lySelectViewParent;

  private ViewVideoSettingSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lySelectView, @NonNull RelativeLayout lySelectViewParent) {
    this.rootView = rootView;
    this.lySelectView = lySelectView;
    this.lySelectViewParent = lySelectViewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoSettingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoSettingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_video_setting_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoSettingSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names lySelectView.
      id = R.id.lySelectView;
      LinearLayout lySelectView = ViewBindings.findChildViewById(rootView, id);
      if (lySelectView == null) {
        break missingId;
      }

      id = R.id.ly_select_view_parent;
      RelativeLayout lySelectViewParent = ViewBindings.findChildViewById(rootView, id);
      if (lySelectViewParent == null) {
        break missingId;
      }

      // Requires the layout root element to be a RelativeLayout, or the cast throws.
      return new ViewVideoSettingSelectBinding((RelativeLayout) rootView, lySelectView,
          lySelectViewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
