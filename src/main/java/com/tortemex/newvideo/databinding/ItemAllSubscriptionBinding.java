/*
 * Binds the item_all_subscription layout, whose ConstraintLayout root contains a FengUserAvatar, a
 * FollowOperateRectangleView and three TextViews. bind resolves all five children by id in a fixed
 * order and passes them to the private constructor, so a binding exists only with every field set.
 * inflate is the usual entry point and funnels into bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ItemAllSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FengUserAvatar ivSubscriptionAvatar;

  @NonNull
  public final FollowOperateRectangleView mediaDetailSubscribe;

  @NonNull
  public final TextView tvSubscriptionBrief;

  @NonNull
  public final TextView tvSubscriptionFensi;

  @NonNull
  public final TextView tvSubscriptionName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemAllSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FengUserAvatar ivSubscriptionAvatar,
      @NonNull FollowOperateRectangleView mediaDetailSubscribe,
      @NonNull TextView tvSubscriptionBrief, @NonNull TextView tvSubscriptionFensi,
      @NonNull TextView tvSubscriptionName) {
    this.rootView = rootView;
    this.ivSubscriptionAvatar = ivSubscriptionAvatar;
    this.mediaDetailSubscribe = mediaDetailSubscribe;
    this.tvSubscriptionBrief = tvSubscriptionBrief;
    this.tvSubscriptionFensi = tvSubscriptionFensi;
    this.tvSubscriptionName = tvSubscriptionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens through addView below. This way bind
    // receives the inflated root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_all_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllSubscriptionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup writes id before searching, so a null result breaks out with id naming that
    // view. The order is avatar, subscribe view, brief, fensi, then name.
    missingId: {
      id = R.id.iv_subscription_avatar;
      FengUserAvatar ivSubscriptionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionAvatar == null) {
        break missingId;
      }

      id = R.id.media_detail_subscribe;
      FollowOperateRectangleView mediaDetailSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscription_brief;
      TextView tvSubscriptionBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionBrief == null) {
        break missingId;
      }

      id = R.id.tv_subscription_fensi;
      TextView tvSubscriptionFensi = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionFensi == null) {
        break missingId;
      }

      id = R.id.tv_subscription_name;
      TextView tvSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, and the root must be a ConstraintLayout or
      // the cast throws.
      return new ItemAllSubscriptionBinding((ConstraintLayout) rootView, ivSubscriptionAvatar,
          mediaDetailSubscribe, tvSubscriptionBrief, tvSubscriptionFensi, tvSubscriptionName);
    }
    // Reports the first missing id by resource name as a NullPointerException, matching the null
    // that findChildViewById returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
