/*
 * Wraps the inflated select-pick dialog layout and holds direct references to its two shadow
 * views, its list container and its cancel and confirm labels. Both inflate overloads end in bind,
 * which looks up each required child by id and builds the binding only when all five are found;
 * otherwise it throws, naming the first id that was not found. The layout root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.elnonor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.R;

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
   * Private, so instances come only from bind, and only after every child lookup has returned
   * non-null.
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
    // Inflates without attaching so that the returned view is the layout's own root rather than
    // the parent, then adds it by hand; passing attachToParent as true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_select_pick_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectPickDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the id that was not
    // found; for example, if tvCancel is absent, the exception message carries the resource name
    // of R.id.tvCancel.
    missingId: {
      id = R.id.lyBottomShadow;
      View lyBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomShadow == null) {
        break missingId;
      }

      id = R.id.lyRecycleView;
      LinearLayout lyRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (lyRecycleView == null) {
        break missingId;
      }

      id = R.id.lyTopShadow;
      View lyTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (lyTopShadow == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ViewSelectPickDialogBinding((LinearLayout) rootView, lyBottomShadow,
          lyRecycleView, lyTopShadow, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
