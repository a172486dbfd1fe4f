/*
 * Binds the views of the item_message_system_un_support layout: a LinearLayout root holding two
 * text views, one for content and one for time. inflate builds the view tree from the layout and
 * passes it to bind. bind looks up each required child by ID and builds the binding, or throws a
 * NullPointerException naming the first ID it could not find.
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

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

public final class ItemMessageSystemUnSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FengTextView tvContent;

  @NonNull
  public final FengTextView tvTime;

  private ItemMessageSystemUnSupportBinding(@NonNull LinearLayout rootView,
      @NonNull FengTextView tvContent, @NonNull FengTextView tvTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSystemUnSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSystemUnSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the new root rather than the
    // parent. The root is then added to the parent by hand only when asked.
    View root = inflater.inflate(R.layout.item_message_system_un_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSystemUnSupportBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.tv_content;
      FengTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FengTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind expects the layout's top view and not one
      // of its children; any other view type fails with a ClassCastException.
      return new ItemMessageSystemUnSupportBinding((LinearLayout) rootView, tvContent, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
