/*
 * Inflates view_quoting_works_layout, a LinearLayout holding a rounded image and a text view, and
 * exposes the two children as public final fields. inflate passes the root to bind, which requires
 * both ids to be present and otherwise throws naming the first one missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for {@link android.view.View} objects that allows direct reference to
 * their containing {@link ViewQuotingWorksLayoutBinding#rootView} and the fields marked with an ID
 * in the hierarchy.
 */
public final class ViewQuotingWorksLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivQuotingWorks;

  @NonNull
  public final TextView tvQuotingWorks;

  private ViewQuotingWorksLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivQuotingWorks, @NonNull TextView tvQuotingWorks) {
    this.rootView = rootView;
    this.ivQuotingWorks = ivQuotingWorks;
    this.tvQuotingWorks = tvQuotingWorks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuotingWorksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuotingWorksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflation, so with attachToParent true a null parent
    // throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.view_quoting_works_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuotingWorksLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image with this id must be a RoundedImageView; any other class throws
      // ClassCastException when assigned here.
      id = R.id.iv_quoting_works;
      RoundedImageView ivQuotingWorks = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotingWorks == null) {
        break missingId;
      }

      id = R.id.tv_quoting_works;
      TextView tvQuotingWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotingWorks == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for the cast to
      // pass.
      return new ViewQuotingWorksLayoutBinding((LinearLayout) rootView, ivQuotingWorks,
          tvQuotingWorks);
    }
    // If iv_quoting_works is found but tv_quoting_works is not, id holds tv_quoting_works here, so
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
