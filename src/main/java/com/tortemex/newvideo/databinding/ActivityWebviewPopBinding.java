/*
 * Binds the pop-up web page layout, whose LinearLayout root holds a back ImageView, an inner
 * LinearLayout, a title TextView, a RelativeLayout top bar and a FengWebView. inflate creates the
 * views and hands the root to bind. bind looks up each view by id, throws with the id's name at
 * the first miss, and otherwise stores them all.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengWebView;

public final class ActivityWebviewPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found by id among the views below the root, so despite its name it is a different view from
   * the one getRoot returns.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final FengWebView wvForget;

  private ActivityWebviewPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout lyRoot, @NonNull TextView title, @NonNull RelativeLayout topbar,
      @NonNull FengWebView wvForget) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lyRoot = lyRoot;
    this.title = title;
    this.topbar = topbar;
    this.wvForget = wvForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; attaching is done by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewPopBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a null result breaks out with it still set.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_Root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.wv_forget;
      FengWebView wvForget = ViewBindings.findChildViewById(rootView, id);
      if (wvForget == null) {
        break missingId;
      }

      // No field aliases the root here; the cast root is stored only as rootView, and a root that
      // is not a LinearLayout fails with ClassCastException only after all five lookups have
      // succeeded.
      return new ActivityWebviewPopBinding((LinearLayout) rootView, ivBack, lyRoot, title, topbar,
          wvForget);
    }
    // Reached only through a break; the message carries the full resource name of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
