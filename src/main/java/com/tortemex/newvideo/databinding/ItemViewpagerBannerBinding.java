/*
 * Binds the item_viewpager_banner layout, whose LinearLayout root holds one WorldHeadFlowView
 * found by the worldHeadFlowView id. Both inflate overloads end in bind, which either builds the
 * binding or throws. The public field and getRoot then give callers direct access without further
 * lookups.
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
import com.tortemex.newvideo.widget.WorldHeadFlowView;

public final class ItemViewpagerBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WorldHeadFlowView worldHeadFlowView;

  private ItemViewpagerBannerBinding(@NonNull LinearLayout rootView,
      @NonNull WorldHeadFlowView worldHeadFlowView) {
    this.rootView = rootView;
    this.worldHeadFlowView = worldHeadFlowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always gets the layout's own root view, rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_viewpager_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.worldHeadFlowView;
      WorldHeadFlowView worldHeadFlowView = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadFlowView == null) {
        break missingId;
      }

      return new ItemViewpagerBannerBinding((LinearLayout) rootView, worldHeadFlowView);
    }
    // getResourceName gives the id in its package:type/entry form, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
