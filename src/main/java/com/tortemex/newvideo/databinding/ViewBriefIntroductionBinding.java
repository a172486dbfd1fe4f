/*
 * Binds the view_brief_introduction layout, whose root is a RelativeLayout, to four typed child
 * fields. inflate builds the tree and hands it to bind. bind checks ivRightArrow, lySecond,
 * tvFirst and tvSecond in that order and throws on the first one that is absent, so a returned
 * binding always has all four. FengTextView here is the com.tortemex.newvideo.widget class.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;

public final class ViewBriefIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout lySecond;

  @NonNull
  public final FengTextView tvFirst;

  @NonNull
  public final FengTextView tvSecond;

  /**
   * Reached only from bind, after all four lookups returned non-null views.
   */
  private ViewBriefIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout lySecond,
      @NonNull FengTextView tvFirst, @NonNull FengTextView tvSecond) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.lySecond = lySecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBriefIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBriefIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. attachToParent true adds the root through
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_brief_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBriefIntroductionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup yields null, the break leaves the
    // block with that id. For example, a layout lacking tv_first throws naming tv_first, even if
    // tv_second is also missing.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ly_second;
      LinearLayout lySecond = ViewBindings.findChildViewById(rootView, id);
      if (lySecond == null) {
        break missingId;
      }

      id = R.id.tv_first;
      FengTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      FengTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. findChildViewById searches only
      // below the root, so the root is never one of the four fields.
      return new ViewBriefIntroductionBinding((RelativeLayout) rootView, ivRightArrow, lySecond,
          tvFirst, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
