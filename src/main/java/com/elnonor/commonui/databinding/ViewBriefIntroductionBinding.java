/*
 * Binds the view_brief_introduction layout, a RelativeLayout root whose descendants include an
 * ImageView, a LinearLayout and three FengTextViews. inflate produces the view tree, and bind
 * resolves iv_right_arrow, ly_second, tv_first, tv_more and tv_second in that order. The first
 * absent one stops binding with an exception naming its ID, so callers get either every reference
 * or none.
 */
package com.elnonor.commonui.databinding;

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

import com.elnonor.commonui.FengTextView;
import com.elnonor.commonui.R;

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
  public final FengTextView tvMore;

  @NonNull
  public final FengTextView tvSecond;

  private ViewBriefIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout lySecond,
      @NonNull FengTextView tvFirst, @NonNull FengTextView tvMore,
      @NonNull FengTextView tvSecond) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.lySecond = lySecond;
    this.tvFirst = tvFirst;
    this.tvMore = tvMore;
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
    // attachToParent is never passed to the inflater. Passing false there and calling addView
    // afterwards attaches the view just the same, but lets bind run on the inflated root instead
    // of on the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.view_brief_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBriefIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // Each check relies on id holding the ID just searched for, so a view added here needs id set
    // before its lookup, or the error would name the previous ID.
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

      id = R.id.tv_more;
      FengTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_second;
      FengTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point. The root is cast to RelativeLayout, which
      // fails with ClassCastException if bind was given a different root type.
      return new ViewBriefIntroductionBinding((RelativeLayout) rootView, ivRightArrow, lySecond,
          tvFirst, tvMore, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
