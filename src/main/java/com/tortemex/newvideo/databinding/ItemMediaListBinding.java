/*
 * Gives typed access to the views of the item_media_list layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind finds five child views in a fixed order and throws on the first one
 * that is absent, so a returned binding never holds a null field. Each field is final and set once
 * by the private constructor, which only bind calls.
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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;

public final class ItemMediaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout rlRandomSubscription;

  @NonNull
  public final CustomRecyclerView rvRandomSubscription;

  @NonNull
  public final TextView tvChangeMedia;

  @NonNull
  public final TextView tvModelName;

  private ItemMediaListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout rlRandomSubscription,
      @NonNull CustomRecyclerView rvRandomSubscription, @NonNull TextView tvChangeMedia,
      @NonNull TextView tvModelName) {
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
  public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for it. Attaching is done separately
    // so that inflate returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_media_list, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This id is read from com.elnonor.video.R, while the rest come from this package's R.
      id = com.elnonor.video.R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.rl_random_subscription;
      RelativeLayout rlRandomSubscription = rootView.findViewById(id);
      if (rlRandomSubscription == null) {
        break missingId;
      }

      id = R.id.rv_random_subscription;
      CustomRecyclerView rvRandomSubscription = rootView.findViewById(id);
      if (rvRandomSubscription == null) {
        break missingId;
      }

      id = R.id.tv_change_media;
      TextView tvChangeMedia = rootView.findViewById(id);
      if (tvChangeMedia == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = rootView.findViewById(id);
      if (tvModelName == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemMediaListBinding((LinearLayout) rootView, ivRefresh, rlRandomSubscription,
          rvRandomSubscription, tvChangeMedia, tvModelName);
    }
    // id holds the first id in lookup order that was not found. If rv_random_subscription and
    // tv_model_name are both absent, only rv_random_subscription is named, because the break
    // happens at its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
