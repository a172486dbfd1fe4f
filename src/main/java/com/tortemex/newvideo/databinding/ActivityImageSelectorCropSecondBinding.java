/*
 * Binds the activity_image_selector_crop_second layout, a crop screen with three aspect-ratio text
 * buttons, a top bar, a bottom action bar and a uCrop UCropView. Both inflate overloads inflate
 * the layout and hand the root to bind. bind resolves eight required children in a fixed order and
 * builds the binding only when all of them exist. Otherwise it throws a NullPointerException
 * naming the first id it could not find. The root view must be a LinearLayout.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityImageSelectorCropSecondBinding implements ViewBinding {
  /**
   * Root passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btRadio11;

  @NonNull
  public final TextView btRadio34;

  @NonNull
  public final TextView btRadio43;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout lyActionBottom;

  @NonNull
  public final RelativeLayout lyTopBar;

  @NonNull
  public final TextView tvRight;

  /**
   * View from the uCrop library; bind only checks that a view of this id exists beneath the root.
   */
  @NonNull
  public final UCropView uiCropView;

  private ActivityImageSelectorCropSecondBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btRadio11, @NonNull TextView btRadio34, @NonNull TextView btRadio43,
      @NonNull ImageView ivBack, @NonNull RelativeLayout lyActionBottom,
      @NonNull RelativeLayout lyTopBar, @NonNull TextView tvRight, @NonNull UCropView uiCropView) {
    this.rootView = rootView;
    this.btRadio11 = btRadio11;
    this.btRadio34 = btRadio34;
    this.btRadio43 = btRadio43;
    this.ivBack = ivBack;
    this.lyActionBottom = lyActionBottom;
    this.lyTopBar = lyTopBar;
    this.tvRight = tvRight;
    this.uiCropView = uiCropView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectorCropSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectorCropSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_selector_crop_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectorCropSecondBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the failing view. For
    // example, if the three btRadio views and ivBack resolve but lyActionBottom does not, the
    // message names lyActionBottom.
    missingId: {
      id = R.id.btRadio11;
      TextView btRadio11 = ViewBindings.findChildViewById(rootView, id);
      if (btRadio11 == null) {
        break missingId;
      }

      id = R.id.btRadio34;
      TextView btRadio34 = ViewBindings.findChildViewById(rootView, id);
      if (btRadio34 == null) {
        break missingId;
      }

      id = R.id.btRadio43;
      TextView btRadio43 = ViewBindings.findChildViewById(rootView, id);
      if (btRadio43 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lyActionBottom;
      RelativeLayout lyActionBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyActionBottom == null) {
        break missingId;
      }

      id = R.id.lyTopBar;
      RelativeLayout lyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTopBar == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.uiCropView;
      // The assignment to a UCropView variable casts the found view, so a view of another class
      // with this id would throw ClassCastException rather than break out.
      UCropView uiCropView = ViewBindings.findChildViewById(rootView, id);
      if (uiCropView == null) {
        break missingId;
      }

      // Only reached when all eight views are non-null, which keeps every public field non-null as
      // annotated.
      return new ActivityImageSelectorCropSecondBinding((LinearLayout) rootView, btRadio11,
          btRadio34, btRadio43, ivBack, lyActionBottom, lyTopBar, tvRight, uiCropView);
    }
    // Runs only after a break; id is the first missing view in lookup order, and getResourceName
    // gives its readable "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
