/*
 * Maps the item_mysubscribe layout, rooted at a LinearLayout, to two child views. inflate turns
 * the layout into views and passes the root to bind. bind finds both children by id in order and
 * either builds the binding or throws naming the missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemMysubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class carrying the content id.
   */
  @NonNull
  public final View content;

  @NonNull
  public final TextView tvNoLogin;

  private ItemMysubscribeBinding(@NonNull LinearLayout rootView, @NonNull View content,
      @NonNull TextView tvNoLogin) {
    this.rootView = rootView;
    this.content = content;
    this.tvNoLogin = tvNoLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMysubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMysubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own root view and not the parent.
    View root = inflater.inflate(R.layout.item_mysubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMysubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_no_login;
      TextView tvNoLogin = rootView.findViewById(id);
      if (tvNoLogin == null) {
        break missingId;
      }

      // Both lookups passed, and the root must be a LinearLayout for this cast to succeed.
      return new ItemMysubscribeBinding((LinearLayout) rootView, content, tvNoLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
