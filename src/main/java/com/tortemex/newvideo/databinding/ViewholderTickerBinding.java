/*
 * Binds the viewholder_ticker layout, a LinearLayout root that must contain a MarqueeViewV6 with
 * ID marquee. inflate creates the tree and optionally attaches it, and bind returns the holder or
 * throws when the marquee child is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MarqueeViewV6;

public final class ViewholderTickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeViewV6 marquee;

  private ViewholderTickerBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeViewV6 marquee) {
    this.rootView = rootView;
    this.marquee = marquee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.viewholder_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderTickerBinding bind(@NonNull View rootView) {
    int id;
    // A null marquee lookup breaks out with id still set, so the exception can name it.
    missingId: {
      id = R.id.marquee;
      MarqueeViewV6 marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException rather than the missing-ID error.
      return new ViewholderTickerBinding((LinearLayout) rootView, marquee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
