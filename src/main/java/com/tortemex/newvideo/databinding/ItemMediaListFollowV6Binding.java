/*
 * Binds the follow-list item layout: a LinearLayout root holding a refresh icon, a change-media
 * text, a model-name text and a random-subscription block with its CustomRecyclerView. inflate
 * builds the tree and passes it to bind. bind finds the five children by id in order and stops at
 * the first missing one with a NullPointerException that names it. The resulting binding keeps
 * these views for the caller to fill and wire.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;

public final class ItemMediaListFollowV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout rlRandomSubscription;

  /**
   * A CustomRecyclerView, not a plain RecyclerView; the view under rv_random_subscription must be
   * of that class or the assignment from the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView rvRandomSubscription;

  @NonNull
  public final TextView tvChangeMedia;

  @NonNull
  public final TextView tvModelName;

  private ItemMediaListFollowV6Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout rlRandomSubscription, @NonNull CustomRecyclerView rvRandomSubscription,
      @NonNull TextView tvChangeMedia, @NonNull TextView tvModelName) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.rlRandomSubscription = rlRandomSubscription;
    this.rvRandomSubscription = rvRandomSubscription;
    this.tvChangeMedia = tvChangeMedia;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaListFollowV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaListFollowV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false lets the inflater derive layout params from parent without adding the view; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_media_list_follow_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaListFollowV6Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed check leaves id on the view not found, so e.g. a layout lacking tv_change_media
    // reports tv_change_media and never checks tv_model_name.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, R.id.iv_refresh);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.rl_random_subscription;
      RelativeLayout rlRandomSubscription = ViewBindings.findChildViewById(rootView, R.id.rl_random_subscription);
      if (rlRandomSubscription == null) {
        break missingId;
      }

      id = R.id.rv_random_subscription;
      CustomRecyclerView rvRandomSubscription = ViewBindings.findChildViewById(rootView,
          R.id.rv_random_subscription);
      if (rvRandomSubscription == null) {
        break missingId;
      }

      id = R.id.tv_change_media;
      TextView tvChangeMedia = ViewBindings.findChildViewById(rootView, R.id.tv_change_media);
      if (tvChangeMedia == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, R.id.tv_model_name);
      if (tvModelName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root other than a LinearLayout fails this
      // cast with ClassCastException.
      return new ItemMediaListFollowV6Binding((LinearLayout) rootView, ivRefresh, rlRandomSubscription,
          rvRandomSubscription, tvChangeMedia, tvModelName);
    }
    // getResourceName gives the "package:id/name" form of the last id set above, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
