/*
 * Holds the view tree of the view_article_region_limited layout, a LinearLayout root containing a
 * warning image. inflate builds the tree and passes it to bind, which fails unless the iv_warning
 * child is present.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ViewArticleRegionLimitedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  private ViewArticleRegionLimitedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWarning) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleRegionLimitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleRegionLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the method always returns the layout root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_article_region_limited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleRegionLimitedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With only one lookup, the only id this path can report is iv_warning.
    missingId: {
      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if a different layout root is
      // bound.
      return new ViewArticleRegionLimitedBinding((LinearLayout) rootView, ivWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
