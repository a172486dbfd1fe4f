/*
 * Binds the item_edit_choose_list layout, a LinearLayout root with a RelativeLayout, a
 * RecyclerView and a text view, tv_model_name_choose. The inflate overloads build the view tree
 * and call bind. bind finds the three children by id, in that order, and returns a binding whose
 * fields are all non-null, or throws a NullPointerException naming the first missing id.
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

public final class ItemEditChooseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlEditChoose;

  @NonNull
  public final RecyclerView rvEditChoose;

  @NonNull
  public final TextView tvModelNameChoose;

  /**
   * bind is the only path to this private constructor, so each field has passed its null check.
   */
  private ItemEditChooseListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlEditChoose, @NonNull RecyclerView rvEditChoose,
      @NonNull TextView tvModelNameChoose) {
    this.rootView = rootView;
    this.rlEditChoose = rlEditChoose;
    this.rvEditChoose = rvEditChoose;
    this.tvModelNameChoose = tvModelNameChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so bind gets the item root while layout params
    // still come from parent.
    View root = inflater.inflate(R.layout.item_edit_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditChooseListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_edit_choose;
      RelativeLayout rlEditChoose = rootView.findViewById(id);
      if (rlEditChoose == null) {
        break missingId;
      }

      id = R.id.rv_edit_choose;
      RecyclerView rvEditChoose = rootView.findViewById(id);
      if (rvEditChoose == null) {
        break missingId;
      }

      id = R.id.tv_model_name_choose;
      TextView tvModelNameChoose = rootView.findViewById(id);
      if (tvModelNameChoose == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be that class, or this line throws
      // ClassCastException.
      return new ItemEditChooseListBinding((LinearLayout) rootView, rlEditChoose, rvEditChoose,
          tvModelNameChoose);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
