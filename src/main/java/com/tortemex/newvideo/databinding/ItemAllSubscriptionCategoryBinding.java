/*
 * Binds the item_all_subscription_category layout, a RelativeLayout root holding a category name
 * text and a divider view. inflate builds the tree without attaching it, attaches it only on
 * request, and then hands it to bind. bind looks up each required child and fails with the
 * resource name of the first one that is absent.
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

public final class ItemAllSubscriptionCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final View viewDivide;

  private ItemAllSubscriptionCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCategoryName, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllSubscriptionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params from it. Attachment
    // happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_all_subscription_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllSubscriptionCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the child that was not
    // found. For example, if tv_category_name exists but view_divide does not, the message names
    // view_divide.
    missingId: {
      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      return new ItemAllSubscriptionCategoryBinding((RelativeLayout) rootView, tvCategoryName,
          viewDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
