/*
 * Gives typed access to a fixed set of child views in the subscription_shared layout, so callers
 * use fields instead of repeated lookups. Either inflate the layout, which then passes the new
 * root to bind, or call bind on a view that is already inflated. Bind resolves all eight child
 * views and only then calls the private constructor, so no field is null on any instance. If a
 * child is missing, bind throws instead of returning a partly filled binding.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class SubscriptionSharedBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. Bind casts the view it is given to this type, so that
   * view must be a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tickerSharedContainer;

  @NonNull
  public final TextView tickerSharedContent;

  @NonNull
  public final ImageView tickerSharedIcon;

  @NonNull
  public final View tickerSharedLine1;

  @NonNull
  public final View tickerSharedLine2;

  @NonNull
  public final ImageView tickerSharedPeriod;

  @NonNull
  public final ImageView tickerSharedQrCode;

  @NonNull
  public final TextView tickerSharedTime;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned a
   * view.
   */
  private SubscriptionSharedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tickerSharedContainer, @NonNull TextView tickerSharedContent,
      @NonNull ImageView tickerSharedIcon, @NonNull View tickerSharedLine1,
      @NonNull View tickerSharedLine2, @NonNull ImageView tickerSharedPeriod,
      @NonNull ImageView tickerSharedQrCode, @NonNull TextView tickerSharedTime) {
    this.rootView = rootView;
    this.tickerSharedContainer = tickerSharedContainer;
    this.tickerSharedContent = tickerSharedContent;
    this.tickerSharedIcon = tickerSharedIcon;
    this.tickerSharedLine1 = tickerSharedLine1;
    this.tickerSharedLine2 = tickerSharedLine2;
    this.tickerSharedPeriod = tickerSharedPeriod;
    this.tickerSharedQrCode = tickerSharedQrCode;
    this.tickerSharedTime = tickerSharedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSharedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not parent,
    // and that root is what bind must search. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subscription_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSharedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // For example, with ticker_shared_icon absent, the third lookup breaks out with id set to that
    // id. Later views are never checked, so the message names only that id even if
    // ticker_shared_time is missing too.
    missingId: {
      id = R.id.ticker_shared_container;
      ConstraintLayout tickerSharedContainer = rootView.findViewById(id);
      if (tickerSharedContainer == null) {
        break missingId;
      }

      id = R.id.ticker_shared_content;
      TextView tickerSharedContent = rootView.findViewById(id);
      if (tickerSharedContent == null) {
        break missingId;
      }

      id = R.id.ticker_shared_icon;
      ImageView tickerSharedIcon = rootView.findViewById(id);
      if (tickerSharedIcon == null) {
        break missingId;
      }

      id = R.id.ticker_shared_line1;
      View tickerSharedLine1 = rootView.findViewById(id);
      if (tickerSharedLine1 == null) {
        break missingId;
      }

      id = R.id.ticker_shared_line2;
      View tickerSharedLine2 = rootView.findViewById(id);
      if (tickerSharedLine2 == null) {
        break missingId;
      }

      id = R.id.ticker_shared_period;
      ImageView tickerSharedPeriod = rootView.findViewById(id);
      if (tickerSharedPeriod == null) {
        break missingId;
      }

      id = R.id.ticker_shared_qrCode;
      ImageView tickerSharedQrCode = rootView.findViewById(id);
      if (tickerSharedQrCode == null) {
        break missingId;
      }

      id = R.id.ticker_shared_time;
      TextView tickerSharedTime = rootView.findViewById(id);
      if (tickerSharedTime == null) {
        break missingId;
      }

      return new SubscriptionSharedBinding((ConstraintLayout) rootView, tickerSharedContainer,
          tickerSharedContent, tickerSharedIcon, tickerSharedLine1, tickerSharedLine2,
          tickerSharedPeriod, tickerSharedQrCode, tickerSharedTime);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
