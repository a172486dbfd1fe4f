/*
 * Binds item_program_list_v1, whose LinearLayout root holds a single FollowMySubscriptionLayout
 * exposed as mySubscription. Either inflate overload builds the tree and passes it to bind, or
 * bind can be called on an existing tree. bind throws if my_subscription cannot be found.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.common.FollowMySubscriptionLayout;

public final class ItemProgramListV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowMySubscriptionLayout mySubscription;

  private ItemProgramListV1Binding(@NonNull LinearLayout rootView,
      @NonNull FollowMySubscriptionLayout mySubscription) {
    this.rootView = rootView;
    this.mySubscription = mySubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramListV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramListV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params. Attachment happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_program_list_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramListV1Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With only one lookup, breaking out here always reports my_subscription.
    missingId: {
      id = R.id.my_subscription;
      FollowMySubscriptionLayout mySubscription = ViewBindings.findChildViewById(rootView, id);
      if (mySubscription == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout.
      return new ItemProgramListV1Binding((LinearLayout) rootView, mySubscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
