/*
 * Holds the image and text children of item_program_list_action under a RelativeLayout root, so
 * item code reaches them without lookups. Both inflate overloads end in bind, which finds
 * iv_action and then tv_action and builds the binding only when both exist. If either is missing,
 * bind throws a NullPointerException naming the first one absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

/**
 * Binds R.layout.item_program_list_action. tvAction is com.tortemex.newvideo.widget.FengTextView, not
 * the commonui class of the same simple name.
 */
public final class ItemProgramListActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final FengTextView tvAction;

  private ItemProgramListActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAction, @NonNull FengTextView tvAction) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramListActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramListActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view explicitly. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.item_program_list_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramListActionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set, and the throw below uses that
    // id. If both views are missing, only iv_action is reported because it is checked first.
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_action;
      FengTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the given root is not a RelativeLayout.
      return new ItemProgramListActionBinding((RelativeLayout) rootView, ivAction, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
