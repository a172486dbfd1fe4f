/*
 * Holds typed references to the item_common_only_text layout, a ConstraintLayout with a check box
 * and four text views but no image. inflate creates the tree and passes its root to bind; bind
 * resolves each child by id, in a fixed order, and returns an instance only when all five are
 * present.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemCommonOnlyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvBaseInfoLeft;

  @NonNull
  public final TextView tvBaseInfoMiddle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemCommonOnlyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView tvBaseInfoLeft,
      @NonNull TextView tvBaseInfoMiddle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvBaseInfoLeft = tvBaseInfoLeft;
    this.tvBaseInfoMiddle = tvBaseInfoMiddle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonOnlyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonOnlyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned View is the layout root;
    // attaching happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_only_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonOnlyTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the missing view. If checkBox
    // and tvBaseInfoLeft exist but tvBaseInfoMiddle does not, id ends as R.id.tvBaseInfoMiddle and
    // later lookups are skipped.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvBaseInfoLeft;
      TextView tvBaseInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseInfoLeft == null) {
        break missingId;
      }

      id = R.id.tvBaseInfoMiddle;
      TextView tvBaseInfoMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseInfoMiddle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the tree passed in to be a ConstraintLayout.
      return new ItemCommonOnlyTextBinding((ConstraintLayout) rootView, checkBox, tvBaseInfoLeft,
          tvBaseInfoMiddle, tvTime, tvTitle);
    }
    // Converts the failed id to its resource name so the exception names the view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
