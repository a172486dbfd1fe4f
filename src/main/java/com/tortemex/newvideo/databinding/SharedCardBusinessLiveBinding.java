/*
 * Holds typed references into the shared_card_business_live layout: the ConstraintLayout root plus
 * a bottom container, three TextViews, two ImageViews and a plain View. A caller either inflates
 * through one of the inflate overloads or wraps an existing tree with bind; both paths end in
 * bind, which resolves seven ids in a fixed order and either builds the holder or throws. Fields
 * are final and assigned once in the private constructor, so the references stay tied to the tree
 * they were found in.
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

public final class SharedCardBusinessLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sharedBottomContainer;

  @NonNull
  public final TextView sharedCardBusinessLiveContent;

  @NonNull
  public final ImageView sharedCardBusinessLiveCover;

  @NonNull
  public final ImageView sharedCardBusinessLivePeriod;

  @NonNull
  public final TextView sharedCardBusinessLiveTime;

  @NonNull
  public final TextView sharedCardBusinessLiveTitle;

  /**
   * Typed as plain View, so any view class with id ticker_shared_line passes the lookup.
   */
  @NonNull
  public final View tickerSharedLine;

  private SharedCardBusinessLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedBottomContainer,
      @NonNull TextView sharedCardBusinessLiveContent,
      @NonNull ImageView sharedCardBusinessLiveCover,
      @NonNull ImageView sharedCardBusinessLivePeriod,
      @NonNull TextView sharedCardBusinessLiveTime,
      @NonNull TextView sharedCardBusinessLiveTitle,
      @NonNull View tickerSharedLine) {
    this.rootView = rootView;
    this.sharedBottomContainer = sharedBottomContainer;
    this.sharedCardBusinessLiveContent = sharedCardBusinessLiveContent;
    this.sharedCardBusinessLiveCover = sharedCardBusinessLiveCover;
    this.sharedCardBusinessLivePeriod = sharedCardBusinessLivePeriod;
    this.sharedCardBusinessLiveTime = sharedCardBusinessLiveTime;
    this.sharedCardBusinessLiveTitle = sharedCardBusinessLiveTitle;
    this.tickerSharedLine = tickerSharedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedCardBusinessLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedCardBusinessLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent, which bind relies
    // on; parent only supplies layout params. Attaching is done afterwards only on request, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shared_card_business_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedCardBusinessLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null; for example, if both the content and
    // cover views are absent, the exception names shared_card_business_live_content, because it is
    // checked first and id still holds its value.
    missingId: {
      id = R.id.shared_bottom_container;
      ConstraintLayout sharedBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedBottomContainer == null) {
        break missingId;
      }

      id = R.id.shared_card_business_live_content;
      TextView sharedCardBusinessLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardBusinessLiveContent == null) {
        break missingId;
      }

      id = R.id.shared_card_business_live_cover;
      ImageView sharedCardBusinessLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardBusinessLiveCover == null) {
        break missingId;
      }

      id = R.id.shared_card_business_live_period;
      ImageView sharedCardBusinessLivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardBusinessLivePeriod == null) {
        break missingId;
      }

      id = R.id.shared_card_business_live_time;
      TextView sharedCardBusinessLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardBusinessLiveTime == null) {
        break missingId;
      }

      id = R.id.shared_card_business_live_title;
      TextView sharedCardBusinessLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedCardBusinessLiveTitle == null) {
        break missingId;
      }

      id = R.id.ticker_shared_line;
      View tickerSharedLine = ViewBindings.findChildViewById(rootView, id);
      if (tickerSharedLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind on a tree whose root is another type throws
      // ClassCastException even when every child id resolves.
      return new SharedCardBusinessLiveBinding((ConstraintLayout) rootView, sharedBottomContainer,
          sharedCardBusinessLiveContent, sharedCardBusinessLiveCover, sharedCardBusinessLivePeriod,
          sharedCardBusinessLiveTime, sharedCardBusinessLiveTitle, tickerSharedLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // thrown NullPointerException is unchecked, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
