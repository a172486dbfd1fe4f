/*
 * Wraps an inflated shared_ticker layout, whose root must be a ConstraintLayout, in an object
 * holding typed references to its child views. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required id in order and either builds the binding or
 * throws, naming the first id it could not find. Callers then read the public fields and use
 * getRoot to place the tree.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class SharedTickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sharedBottomContainer;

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
  public final TextView tickerSharedTime;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private SharedTickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedBottomContainer,
      @NonNull ConstraintLayout tickerSharedContainer, @NonNull TextView tickerSharedContent,
      @NonNull ImageView tickerSharedIcon, @NonNull View tickerSharedLine1,
      @NonNull View tickerSharedLine2, @NonNull ImageView tickerSharedPeriod,
      @NonNull TextView tickerSharedTime) {
    this.rootView = rootView;
    this.sharedBottomContainer = sharedBottomContainer;
    this.tickerSharedContainer = tickerSharedContainer;
    this.tickerSharedContent = tickerSharedContent;
    this.tickerSharedIcon = tickerSharedIcon;
    this.tickerSharedLine1 = tickerSharedLine1;
    this.tickerSharedLine2 = tickerSharedLine2;
    this.tickerSharedPeriod = tickerSharedPeriod;
    this.tickerSharedTime = tickerSharedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedTickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes are not turned into layout params, and
    // the returned view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, and parent only supplies layout params. Attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shared_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedTickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and lands on the throw, with id still
    // holding the lookup that failed. For example, if ticker_shared_icon is absent, the error
    // names that id and the later lookups never run.
    missingId: {
      id = R.id.shared_bottom_container;
      ConstraintLayout sharedBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedBottomContainer == null) {
        break missingId;
      }

      // The container is the root view itself rather than a looked-up child, so
      // tickerSharedContainer and getRoot return the same object. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout tickerSharedContainer = (ConstraintLayout) rootView;

      id = R.id.ticker_shared_content;
      TextView tickerSharedContent = ViewBindings.findChildViewById(rootView, id);
      if (tickerSharedContent == null) {
        break missingId;
      }

      id = R.id.ticker_shared_icon;
      ImageView tickerSharedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickerSharedIcon == null) {
        break missingId;
      }

      id = R.id.ticker_shared_line1;
      View tickerSharedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tickerSharedLine1 == null) {
        break missingId;
      }

      id = R.id.ticker_shared_line2;
      View tickerSharedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tickerSharedLine2 == null) {
        break missingId;
      }

      id = R.id.ticker_shared_period;
      ImageView tickerSharedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tickerSharedPeriod == null) {
        break missingId;
      }

      id = R.id.ticker_shared_time;
      TextView tickerSharedTime = ViewBindings.findChildViewById(rootView, id);
      if (tickerSharedTime == null) {
        break missingId;
      }

      return new SharedTickerBinding((ConstraintLayout) rootView, sharedBottomContainer,
          tickerSharedContainer, tickerSharedContent, tickerSharedIcon, tickerSharedLine1,
          tickerSharedLine2, tickerSharedPeriod, tickerSharedTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
