/*
 * Binds the item_hisotry_news_v6 layout, a LinearLayout root holding a checkbox image and a
 * NewsViewV6, so a row can reach both directly. inflate creates the tree and bind looks up the two
 * children, throwing with the resource name if either one is absent.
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
import com.tortemex.newvideo.widget.NewsViewV6;

public final class ItemHisotryNewsV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, which keeps no checked state of its own.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final NewsViewV6 quickNews;

  private ItemHisotryNewsV6Binding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull NewsViewV6 quickNews) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.quickNews = quickNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHisotryNewsV6Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHisotryNewsV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so root is the layout's own LinearLayout;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_hisotry_news_v6, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHisotryNewsV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from another package's R class, not this module's, so the layout's checkbox
      // must carry that exact id value to be found.
      id = com.umeng.umlink.R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Reached only if the checkbox was found; a missing quick_news view is then the one named in
      // the error.
      id = R.id.quick_news;
      NewsViewV6 quickNews = ViewBindings.findChildViewById(rootView, id);
      if (quickNews == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemHisotryNewsV6Binding((LinearLayout) rootView, checkbox, quickNews);
    }
    // Resolves the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
