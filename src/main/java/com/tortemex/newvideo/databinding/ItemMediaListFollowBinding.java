/*
 * Binds the follow-section list item, whose LinearLayout root holds a refresh icon, a
 * RelativeLayout container, a CustomRecyclerView and two TextViews. Both inflate overloads build
 * the tree from item_media_list_follow and pass it to bind. bind checks the five ids one after
 * another and returns a binding only when every one resolves. A failed lookup leaves id set to the
 * id that missed, and the code after the labeled block uses it for the exception message. The
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it points to.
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

public final class ItemMediaListFollowBinding implements ViewBinding {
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

  private ItemMediaListFollowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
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
  public static ItemMediaListFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; add it to a container yourself or use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaListFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_list_follow, parent, false);
    // attachToParent adds the root as the parent's last child. It requires a non-null parent;
    // otherwise parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaListFollowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // rlRandomSubscription and rvRandomSubscription are each looked up from the root, so their
      // nesting in the layout does not matter to bind.
      id = R.id.rl_random_subscription;
      RelativeLayout rlRandomSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rlRandomSubscription == null) {
        break missingId;
      }

      id = R.id.rv_random_subscription;
      // The layout must declare com.tortemex.newvideo.widget.CustomRecyclerView here. Another view
      // type throws ClassCastException on this assignment.
      CustomRecyclerView rvRandomSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rvRandomSubscription == null) {
        break missingId;
      }

      id = R.id.tv_change_media;
      TextView tvChangeMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMedia == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; a different root type throws
      // ClassCastException on this cast.
      return new ItemMediaListFollowBinding((LinearLayout) rootView, ivRefresh, rlRandomSubscription,
          rvRandomSubscription, tvChangeMedia, tvModelName);
    }
    // Only reached via break, so id holds the first of the five ids that was not found. For
    // example, it is tv_change_media when the recycler view resolved but tv_change_media did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
