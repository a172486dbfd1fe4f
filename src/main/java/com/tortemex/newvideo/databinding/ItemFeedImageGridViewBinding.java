/*
 * Wraps the item_feed_image_grid_view layout, whose LinearLayout root holds one required
 * RecyclerView, in a holder for typed access. inflate creates the layout and passes its root to
 * bind. bind returns the holder, or throws a NullPointerException naming follow_grid_layout when
 * that view is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ItemFeedImageGridViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView followGridLayout;

  private ItemFeedImageGridViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView followGridLayout) {
    this.rootView = rootView;
    this.followGridLayout = followGridLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedImageGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedImageGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used for layout params only. addView
    // attaches it when asked, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_feed_image_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedImageGridViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.follow_grid_layout;
      RecyclerView followGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (followGridLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemFeedImageGridViewBinding((LinearLayout) rootView, followGridLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
