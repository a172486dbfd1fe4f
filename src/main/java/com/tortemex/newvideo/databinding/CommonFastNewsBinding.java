/*
 * Binds the common_fast_news layout: a LinearLayout root holding two image views, a
 * RelativeLayout, two text views and a MarqueeView. inflate creates the view tree from the layout
 * and passes its root to bind. bind checks the six IDs in a fixed order, so a binding exists only
 * when all six are present. Otherwise the first absent ID is reported in a NullPointerException.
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
import com.tortemex.newvideo.widget.MarqueeView;

public final class CommonFastNewsBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFastnews;

  @NonNull
  public final ImageView ivTickerMore;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTickerTime;

  /**
   * findChildViewById is generic and infers MarqueeView from this assignment, so a view with this
   * ID but a different class throws ClassCastException instead of returning null.
   */
  @NonNull
  public final MarqueeView viewflipperFastNews;

  /**
   * The constructor is private, so only bind creates instances, and only after every argument is
   * known to be non-null.
   */
  private CommonFastNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFastnews,
      @NonNull ImageView ivTickerMore, @NonNull RelativeLayout rlTopbar, @NonNull TextView tvPoint,
      @NonNull TextView tvTickerTime, @NonNull MarqueeView viewflipperFastNews) {
    this.rootView = rootView;
    this.ivFastnews = ivFastnews;
    this.ivTickerMore = ivTickerMore;
    this.rlTopbar = rlTopbar;
    this.tvPoint = tvPoint;
    this.tvTickerTime = tvTickerTime;
    this.viewflipperFastNews = viewflipperFastNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFastNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root receives no parent-derived layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching, so inflate returns the layout root itself and bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.common_fast_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFastNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // If several views are missing, the break happens at the earliest in this order. For example,
    // with both iv_ticker_more and tv_point gone, iv_ticker_more is reported.
    missingId: {
      id = R.id.iv_fastnews;
      ImageView ivFastnews = ViewBindings.findChildViewById(rootView, id);
      if (ivFastnews == null) {
        break missingId;
      }

      id = R.id.iv_ticker_more;
      ImageView ivTickerMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTickerMore == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_ticker_time;
      TextView tvTickerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTickerTime == null) {
        break missingId;
      }

      id = R.id.viewflipper_fast_news;
      MarqueeView viewflipperFastNews = ViewBindings.findChildViewById(rootView, id);
      if (viewflipperFastNews == null) {
        break missingId;
      }

      return new CommonFastNewsBinding((LinearLayout) rootView, ivFastnews, ivTickerMore, rlTopbar,
          tvPoint, tvTickerTime, viewflipperFastNews);
    }
    // The id still holds the failing lookup at this point. It is turned into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
