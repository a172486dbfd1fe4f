/*
 * Binds the pick dialog layout: inflate builds the view tree from its resource and passes the root
 * to bind, which requires five views by id and returns a binding whose fields are all non-null, or
 * throws naming the first missing id.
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

import com.tortemex.newvideo.R;

public final class ViewSelectPickDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lyBottomShadow;

  @NonNull
  public final LinearLayout lyRecycleView;

  @NonNull
  public final View lyTopShadow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so only bind creates instances, and only after its null checks.
   */
  private ViewSelectPickDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View lyBottomShadow, @NonNull LinearLayout lyRecycleView,
      @NonNull View lyTopShadow, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.lyBottomShadow = lyBottomShadow;
    this.lyRecycleView = lyRecycleView;
    this.lyTopShadow = lyTopShadow;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_pick_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectPickDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Both shadow views are typed as plain View, so any view class under these ids passes.
      // Because they share a type, swapping them in the constructor call would compile and
      // cross-wire the two fields.
      id = R.id.lyBottomShadow;
      View lyBottomShadow = rootView.findViewById(id);
      if (lyBottomShadow == null) {
        break missingId;
      }

      id = R.id.lyRecycleView;
      LinearLayout lyRecycleView = rootView.findViewById(id);
      if (lyRecycleView == null) {
        break missingId;
      }

      id = R.id.lyTopShadow;
      View lyTopShadow = rootView.findViewById(id);
      if (lyTopShadow == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even with all five
      // views found.
      return new ViewSelectPickDialogBinding((LinearLayout) rootView, lyBottomShadow, lyRecycleView,
          lyTopShadow, tvCancel, tvConfirm);
    }
    // Reports the full resource name of the first id that failed, for example one ending in
    // id/tvCancel when only the cancel text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
