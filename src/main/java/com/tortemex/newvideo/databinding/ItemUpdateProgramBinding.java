/*
 * Binds the item_update_program layout, a LinearLayout root holding a RecyclerView and a TextView.
 * The inflate methods inflate the layout and pass the root to bind. bind checks that both children
 * exist before building an object whose public fields are then never null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemUpdateProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUpdateProgram;

  @NonNull
  public final TextView tvModelName;

  private ItemUpdateProgramBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUpdateProgram, @NonNull TextView tvModelName) {
    this.rootView = rootView;
    this.rvUpdateProgram = rvUpdateProgram;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_program, parent, false);
    // attachToParent is honoured by hand because the inflater is always called with false. It
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // Reached only after both lookups return non-null views. The root must be a LinearLayout for
      // the cast to succeed.
      return new ItemUpdateProgramBinding((LinearLayout) rootView, rvUpdateProgram, tvModelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
