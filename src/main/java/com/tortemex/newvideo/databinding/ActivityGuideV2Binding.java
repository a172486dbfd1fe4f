/*
 * Binds activity_guide_v2, whose ConstraintLayout root contains four ImageViews looked up by id.
 * The root is exposed twice, through getRoot and through the main field, and both are the same
 * object. inflate feeds a freshly inflated tree to bind, which either returns a complete binding
 * or throws with the name of the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

@SuppressWarnings("NullableProblems")
public final class ActivityGuideV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideBottom;

  @NonNull
  public final ImageView guideBottomTexture;

  @NonNull
  public final ImageView guideTop;

  @NonNull
  public final ImageView guideTopTexture;

  /**
   * Set to the root itself rather than to a child found by id, so main and getRoot() always refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityGuideV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideBottom, @NonNull ImageView guideBottomTexture,
      @NonNull ImageView guideTop, @NonNull ImageView guideTopTexture,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.guideBottomTexture = guideBottomTexture;
    this.guideTop = guideTop;
    this.guideTopTexture = guideTopTexture;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_guide_v2, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order: guide_bottom, guide_bottom_texture, guide_top,
      // guide_top_texture; the first one not found is the one reported.
      id = R.id.guide_bottom;
      ImageView guideBottom = rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_bottom_texture;
      ImageView guideBottomTexture = rootView.findViewById(id);
      if (guideBottomTexture == null) {
        break missingId;
      }

      id = R.id.guide_top;
      ImageView guideTop = rootView.findViewById(id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.guide_top_texture;
      ImageView guideTopTexture = rootView.findViewById(id);
      if (guideTopTexture == null) {
        break missingId;
      }

      // No lookup is done for main, so it can never be the missing view; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityGuideV2Binding((ConstraintLayout) rootView, guideBottom,
          guideBottomTexture, guideTop, guideTopTexture, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
