/*
 * Holds a RelativeLayout root together with the TextView and CustomRecyclerView found under it, so
 * callers use these fields instead of repeated id lookups. Both inflate overloads build
 * R.layout.component_my_subscription_item and pass its root to bind. bind looks up each child by
 * id in turn, then either returns a binding holding all three views or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;

public final class ComponentMySubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mySubscribe;

  @NonNull
  public final CustomRecyclerView rvProgramIfengTv;

  private ComponentMySubscriptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mySubscribe, @NonNull CustomRecyclerView rvProgramIfengTv) {
    this.rootView = rootView;
    this.mySubscribe = mySubscribe;
    this.rvProgramIfengTv = rvProgramIfengTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMySubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-based layout params and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMySubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The addView below
    // does the attaching, and it throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.component_my_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMySubscriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.my_subscribe;
      TextView mySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mySubscribe == null) {
        break missingId;
      }

      id = R.id.rv_program_ifeng_tv;
      CustomRecyclerView rvProgramIfengTv = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramIfengTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast needs the layout's root to be a
      // RelativeLayout; any other root type throws ClassCastException.
      return new ComponentMySubscriptionItemBinding((RelativeLayout) rootView, mySubscribe,
          rvProgramIfengTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
