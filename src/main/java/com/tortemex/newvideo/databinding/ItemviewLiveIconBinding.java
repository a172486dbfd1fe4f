/*
 * Wraps the itemview_live_icon layout: a RelativeLayout root with two ImageViews and one TextView.
 * inflate builds the tree and calls bind. bind finds the three children by id in declaration order
 * and returns a holder whose fields never change. If a child cannot be found, it throws
 * NullPointerException naming the first missing one.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemviewLiveIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLiveLogo;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvLiveName;

  private ItemviewLiveIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLiveLogo, @NonNull ImageView ivSelected, @NonNull TextView tvLiveName) {
    this.rootView = rootView;
    this.ivLiveLogo = ivLiveLogo;
    this.ivSelected = ivSelected;
    this.tvLiveName = tvLiveName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ItemviewLiveIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewLiveIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. When attachToParent is true it must
    // be non-null, or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.itemview_live_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewLiveIconBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // Example: a layout without tv_live_name passes the iv_live_logo and iv_selected lookups,
    // breaks at the third, and the message ends with that id's resource name.
    missingId: {
      id = R.id.iv_live_logo;
      ImageView ivLiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveLogo == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before any ClassCastException from a
      // wrong root type.
      return new ItemviewLiveIconBinding((RelativeLayout) rootView, ivLiveLogo, ivSelected,
          tvLiveName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
