/*
 * Binds the view_video_full_setting layout: a RelativeLayout root, a plain View called close and
 * six LinearLayout children. inflate builds the view tree and hands it to bind. bind fetches the
 * seven children in declaration order and constructs the binding only when all of them are
 * present; otherwise it throws with the resource name of the first absent one.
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

public final class ViewVideoFullSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so a caller that needs a narrower type has to cast it.
   */
  @NonNull
  public final View close;

  @NonNull
  public final LinearLayout llCloseTime;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareGroup1;

  @NonNull
  public final LinearLayout llShareGroup2;

  @NonNull
  public final LinearLayout llTinyWindow;

  /**
   * Private constructor, reached only from bind once every lookup has returned non-null.
   */
  private ViewVideoFullSettingBinding(@NonNull RelativeLayout rootView, @NonNull View close,
      @NonNull LinearLayout llCloseTime, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llShareGroup1,
      @NonNull LinearLayout llShareGroup2, @NonNull LinearLayout llTinyWindow) {
    this.rootView = rootView;
    this.close = close;
    this.llCloseTime = llCloseTime;
    this.llContent = llContent;
    this.llShare = llShare;
    this.llShareGroup1 = llShareGroup1;
    this.llShareGroup2 = llShareGroup2;
    this.llTinyWindow = llTinyWindow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoFullSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoFullSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching; the addView below does the attach and fails when parent is null.
    View root = inflater.inflate(R.layout.view_video_full_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoFullSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order of the fields; for example, if ll_share and ll_tiny_window are both
    // missing, ll_share is reported because it is checked fourth.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_close_time;
      LinearLayout llCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (llCloseTime == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_share_group1;
      LinearLayout llShareGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (llShareGroup1 == null) {
        break missingId;
      }

      id = R.id.ll_share_group2;
      LinearLayout llShareGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (llShareGroup2 == null) {
        break missingId;
      }

      id = R.id.ll_tiny_window;
      LinearLayout llTinyWindow = ViewBindings.findChildViewById(rootView, id);
      if (llTinyWindow == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ViewVideoFullSettingBinding((RelativeLayout) rootView, close, llCloseTime,
          llContent, llShare, llShareGroup1, llShareGroup2, llTinyWindow);
    }
    // getResourceName gives the full package:type/entry name for the ID that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
