/*
 * Binds the activity_shop layout. inflate builds the view tree and passes its root to bind. bind
 * looks up three image views, a browser view, a title text and a top bar in that order, then
 * creates the binding. Any absent id aborts with a NullPointerException naming the first one
 * missing, so a returned binding always has all six fields set.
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

import com.tortemex.newvideo.R;
import com.youzan.androidsdk.basic.YouzanBrowser;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  /**
   * Held as the concrete YouzanBrowser type, so the view under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final YouzanBrowser shopWebView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private; bind calls it only after every view has been found.
   */
  private ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivShare, @NonNull YouzanBrowser shopWebView,
      @NonNull TextView title, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.shopWebView = shopWebView;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent, which bind needs;
    // attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Most ids here come from com.elnonor.video.R; id must be set from the same class as the
      // lookup so the message names the view that was actually missing.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.elnonor.video.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(com.elnonor.video.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_share;
      ImageView ivShare = rootView.findViewById(com.elnonor.video.R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.shopWebView;
      YouzanBrowser shopWebView = rootView.findViewById(com.elnonor.video.R.id.shopWebView);
      if (shopWebView == null) {
        break missingId;
      }

      // title alone is looked up through com.tortemex.newvideo.R.
      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.topBar;
      RelativeLayout topBar = rootView.findViewById(com.elnonor.video.R.id.topBar);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityShopBinding((LinearLayout) rootView, ivBack, ivClose, ivShare, shopWebView,
          title, topBar);
    }
    // id holds the last value assigned before the break. If shopWebView is absent, for instance,
    // the three image views passed and the message names shopWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
