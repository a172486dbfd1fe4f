/*
 * Binds the view_footer_nomore layout, a ConstraintLayout root with one required TextView,
 * tvNoMore. inflate builds the views and optionally adds them to a parent, then bind finds
 * tvNoMore and wraps both views, throwing if the TextView is absent.
 */
package com.elnonor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.R;

public final class ViewFooterNomoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNoMore;

  private ViewFooterNomoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterNomoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterNomoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, since the next step calls
    // addView on it.
    View root = inflater.inflate(R.layout.view_footer_nomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterNomoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNoMore;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root throws ClassCastException.
      return new ViewFooterNomoreBinding((ConstraintLayout) rootView, tvNoMore);
    }
    // Only one ID is ever checked, so when this line runs the message always names tvNoMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
