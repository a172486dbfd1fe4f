/*
 * Binds the four required children of the view_brief_introduction_v6 layout. inflate builds the
 * view tree, adds it to a parent if asked, and passes it to bind. bind looks up each child by ID
 * and wraps them with the root in an immutable holder, so a holder exists only when every field is
 * non-null. The root is cast to RelativeLayout, so the layout's top element must be one.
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

public final class ViewBriefIntroductionV6Binding implements ViewBinding {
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

  private ViewBriefIntroductionV6Binding(@NonNull RelativeLayout rootView,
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
  public static ViewBriefIntroductionV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBriefIntroductionV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the returned view is
    // the layout's own root rather than the parent; the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_brief_introduction_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBriefIntroductionV6Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path. Each miss breaks out with id
    // still holding the ID that was not found, checked in the order arrow, container, first text,
    // second text.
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

      return new ViewBriefIntroductionV6Binding((RelativeLayout) rootView, ivRightArrow, lySecond,
          tvFirst, tvSecond);
    }
    // The failing ID is turned into its resource name for the message. For example, a layout
    // without tv_second reports that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
