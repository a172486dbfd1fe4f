/*
 * Inflates or wraps the item_topic_entrance layout and keeps its three required child views in
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which looks up the IDs in order and throws if any is absent. getRoot returns the
 * LinearLayout that bind assumes is the layout's top view.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;

public final class ItemTopicEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView rvTopicCard;

  @NonNull
  public final TextView tvTopicMore;

  @NonNull
  public final TextView tvTopicName;

  private ItemTopicEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView rvTopicCard, @NonNull TextView tvTopicMore,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.rvTopicCard = rvTopicCard;
    this.tvTopicMore = tvTopicMore;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards gives the root the parent's
    // layout params but returns the item itself rather than the parent; with attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_topic_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the labelled block
    // leaves id naming the first missing view: if rvTopicCard is found but tvTopicMore is not, the
    // error reports tvTopicMore.
    missingId: {
      id = R.id.rvTopicCard;
      CustomRecyclerView rvTopicCard = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicCard == null) {
        break missingId;
      }

      id = R.id.tvTopicMore;
      TextView tvTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicMore == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemTopicEntranceBinding((LinearLayout) rootView, rvTopicCard, tvTopicMore,
          tvTopicName);
    }
    // Reached only through a break; getResourceName turns the integer ID into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
