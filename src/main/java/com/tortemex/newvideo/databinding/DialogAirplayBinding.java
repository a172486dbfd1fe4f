/*
 * Exposes the views of the dialog_airplay layout as typed final fields, so callers do not repeat
 * id lookups for the progress overlay, arrow icon, progress bar, list and tip text. Callers either
 * inflate the layout through an inflate overload, which always ends in bind, or call bind on a
 * view already inflated from that layout. bind resolves each child once and stops at the first
 * missing one. The instance then keeps those references and the LinearLayout root that getRoot
 * returns.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class DialogAirplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout browseProgress;

  @NonNull
  public final ImageView ivColumnDown;

  @NonNull
  public final ProgressBar pbBrowse;

  @NonNull
  public final RecyclerView rvLelink;

  @NonNull
  public final TextView tvAirplayTips3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogAirplayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout browseProgress, @NonNull ImageView ivColumnDown,
      @NonNull ProgressBar pbBrowse, @NonNull RecyclerView rvLelink,
      @NonNull TextView tvAirplayTips3) {
    this.rootView = rootView;
    this.browseProgress = browseProgress;
    this.ivColumnDown = ivColumnDown;
    this.pbBrowse = pbBrowse;
    this.rvLelink = rvLelink;
    this.tvAirplayTips3 = tvAirplayTips3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAirplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and attach must be false
    // because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAirplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the LayoutParams type for the root. Attachment is done separately
    // below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_airplay, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAirplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds that view's id. If several
    // views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.browse_progress;
      RelativeLayout browseProgress = ViewBindings.findChildViewById(rootView, id);
      if (browseProgress == null) {
        break missingId;
      }

      id = R.id.iv_column_down;
      ImageView ivColumnDown = ViewBindings.findChildViewById(rootView, id);
      if (ivColumnDown == null) {
        break missingId;
      }

      id = R.id.pb_browse;
      ProgressBar pbBrowse = ViewBindings.findChildViewById(rootView, id);
      if (pbBrowse == null) {
        break missingId;
      }

      id = R.id.rv_lelink;
      RecyclerView rvLelink = ViewBindings.findChildViewById(rootView, id);
      if (rvLelink == null) {
        break missingId;
      }

      id = R.id.tv_airplay_tips3;
      TextView tvAirplayTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirplayTips3 == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout fails here with a
      // ClassCastException rather than the missing-view error.
      return new DialogAirplayBinding((LinearLayout) rootView, browseProgress, ivColumnDown,
          pbBrowse, rvLelink, tvAirplayTips3);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
