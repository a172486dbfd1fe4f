/*
 * Binds the item_news_widget_text_middle layout, exposing its LinearLayout root and the single
 * TextView tv_title. inflate builds the tree and calls bind; bind checks that tv_title exists
 * under the root and throws a NullPointerException carrying the resource name of that ID if it
 * does not.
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

public final class ItemNewsWidgetTextMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView tvTitle;

  private ItemNewsWidgetTextMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoot, @NonNull TextView tvTitle) {
    // bind supplies one LinearLayout for both rootView and itemRoot.
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsWidgetTextMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsWidgetTextMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is never added twice; the explicit addView below is the
    // only attach.
    View root = inflater.inflate(R.layout.item_news_widget_text_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsWidgetTextMiddleBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    LinearLayout itemRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewsWidgetTextMiddleBinding((LinearLayout) rootView, itemRoot, tvTitle);
    }
    // getResourceName turns the numeric id back into its full resource name, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
