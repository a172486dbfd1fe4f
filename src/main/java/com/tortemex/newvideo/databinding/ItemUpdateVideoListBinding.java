/*
 * Binds the item_update_video_list layout, a LinearLayout root with a RelativeLayout, a
 * RecyclerView and a TextView, to public fields. inflate hands the root to bind. bind checks the
 * three children in order and throws for the first one absent, so a returned binding always has
 * all three fields set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemUpdateVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNewest;

  @NonNull
  public final RecyclerView rvUpdateProgram;

  @NonNull
  public final TextView tvModelName;

  private ItemUpdateVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlNewest, @NonNull RecyclerView rvUpdateProgram,
      @NonNull TextView tvModelName) {
    this.rootView = rootView;
    this.rlNewest = rlNewest;
    this.rvUpdateProgram = rvUpdateProgram;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false and therefore returns the inflated root, not parent.
    // bind depends on that, and any attach the caller asks for is done just after.
    View root = inflater.inflate(R.layout.item_update_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_newest;
      RelativeLayout rlNewest = rootView.findViewById(id);
      if (rlNewest == null) {
        break missingId;
      }

      id = R.id.rv_update_program;
      RecyclerView rvUpdateProgram = rootView.findViewById(id);
      if (rvUpdateProgram == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = rootView.findViewById(id);
      if (tvModelName == null) {
        break missingId;
      }

      // Built only when all three lookups found views, passed in the same order as the constructor
      // parameters. A root that is not a LinearLayout throws ClassCastException here.
      return new ItemUpdateVideoListBinding((LinearLayout) rootView, rlNewest, rvUpdateProgram,
          tvModelName);
    }
    // Example: a layout lacking rl_newest breaks out at the first check, so id is R.id.rl_newest
    // and the other two views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
