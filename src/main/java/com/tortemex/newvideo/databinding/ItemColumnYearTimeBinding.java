/*
 * Wraps the inflated item_column_year_time layout, a LinearLayout holding one TextView, so callers
 * reach that view through a field instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind, which finds the child and fails fast if it is absent; bind can
 * also be called alone on a view inflated elsewhere.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemColumnYearTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYearTime;

  private ItemColumnYearTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvYearTime) {
    this.rootView = rootView;
    this.tvYearTime = tvYearTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColumnYearTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColumnYearTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that match it;
    // attaching is left to the next step, so with attachToParent false the root stays detached.
    View root = inflater.inflate(R.layout.item_column_year_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColumnYearTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_year_time;
      TextView tvYearTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTime == null) {
        break missingId;
      }

      // The cast assumes the supplied root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemColumnYearTimeBinding((LinearLayout) rootView, tvYearTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
