/*
 * Gives typed access to the three required child views of the activity_area_select layout,
 * following the same inflate-then-bind path as the other binding class. bind either returns an
 * instance with every field set or throws, naming the first id it could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityAreaSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final RecyclerView ryArea;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private ActivityAreaSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout lyRoot, @NonNull RecyclerView ryArea) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lyRoot = lyRoot;
    this.ryArea = ryArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added by hand only when attachToParent is true. This
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it names the missing view and the code
    // after the block reports it. Lookups stop at the first miss.
    missingId: {
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This id and iv_back come from the com.elnonor.video R class, while ry_area uses the
      // package's own R. lyRoot is searched for among the root's children, so it is a separate
      // view from rootView.
      id = com.elnonor.video.R.id.ly_Root;
      LinearLayout lyRoot = ViewBindings.findChildViewById(rootView, id);
      if (lyRoot == null) {
        break missingId;
      }

      id = R.id.ry_area;
      RecyclerView ryArea = ViewBindings.findChildViewById(rootView, id);
      if (ryArea == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAreaSelectBinding((LinearLayout) rootView, ivBack, lyRoot, ryArea);
    }
    // Converts the failed id to its resource name so the message shows the entry name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
