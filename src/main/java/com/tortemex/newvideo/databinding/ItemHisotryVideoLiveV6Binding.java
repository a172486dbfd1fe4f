/*
 * Binds the item_hisotry_video_live_v6 layout, whose root must be a RelativeLayout, to a checkbox
 * image, a plain shadow view and a VerticalVideoLiveView. inflate creates the tree and calls bind,
 * which resolves the three ids in order and constructs the binding only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing one.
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
import com.tortemex.newvideo.common.v6.widget.VerticalVideoLiveView;

public final class ItemHisotryVideoLiveV6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  /**
   * Held only as a View, so no widget-specific methods are available through this field.
   */
  @NonNull
  public final View checkboxShadow;

  @NonNull
  public final VerticalVideoLiveView resourceView;

  private ItemHisotryVideoLiveV6Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkbox, @NonNull View checkboxShadow,
      @NonNull VerticalVideoLiveView resourceView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxShadow = checkboxShadow;
    this.resourceView = resourceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHisotryVideoLiveV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHisotryVideoLiveV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the attach flag passed to the inflater
    // is false, so root is the RelativeLayout itself.
    View root = inflater.inflate(R.layout.item_hisotry_video_live_v6, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHisotryVideoLiveV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The checkbox id is read from another package's R class, while the shadow and resource view
      // ids below come from this module's R.
      id = com.umeng.umlink.R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Looked up only after the checkbox succeeds; if both are absent, the error names the
      // checkbox.
      id = R.id.checkbox_shadow;
      View checkboxShadow = ViewBindings.findChildViewById(rootView, id);
      if (checkboxShadow == null) {
        break missingId;
      }

      id = R.id.resource_view;
      VerticalVideoLiveView resourceView = ViewBindings.findChildViewById(rootView, id);
      if (resourceView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemHisotryVideoLiveV6Binding((RelativeLayout) rootView, checkbox, checkboxShadow,
          resourceView);
    }
    // id still holds the failed lookup's value, which getResourceName turns into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
