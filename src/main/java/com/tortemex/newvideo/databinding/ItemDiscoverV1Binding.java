/*
 * Binds the item_discover_v1 layout, a ConstraintLayout root holding a RecyclerView,
 * rv_moment_list, and two text views, tv_label_name and tv_more_labels. bind looks the three
 * children up in that order and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Both inflate overloads end in bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemDiscoverV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvMomentList;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvMoreLabels;

  private ItemDiscoverV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMomentList, @NonNull TextView tvLabelName,
      @NonNull TextView tvMoreLabels) {
    this.rootView = rootView;
    this.rvMomentList = rvMomentList;
    this.tvLabelName = tvLabelName;
    this.tvMoreLabels = tvMoreLabels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and the item is attached with addView only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_discover_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverV1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, a layout lacking both tv_label_name and tv_more_labels fails at tv_label_name,
    // since lookups stop at the first null.
    missingId: {
      id = R.id.rv_moment_list;
      RecyclerView rvMomentList = rootView.findViewById(id);
      if (rvMomentList == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = rootView.findViewById(id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tv_more_labels;
      TextView tvMoreLabels = rootView.findViewById(id);
      if (tvMoreLabels == null) {
        break missingId;
      }

      return new ItemDiscoverV1Binding((ConstraintLayout) rootView, rvMomentList, tvLabelName,
          tvMoreLabels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
