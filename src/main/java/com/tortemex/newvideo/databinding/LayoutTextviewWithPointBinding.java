/*
 * Wraps the point-marked text layout, a RelativeLayout root containing a FengTextView and a
 * CircleView, in a binding with one field per view. The inflate overloads build the tree from
 * R.layout.layout_textview_with_point, optionally add it to a parent, and pass it to bind. bind
 * checks the text view first and the circle second, then either returns the binding or throws with
 * the missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CircleView;
import com.tortemex.newvideo.widget.FengTextView;

/**
 * Holds the views of R.layout.layout_textview_with_point. tvText is the FengTextView from
 * com.tortemex.newvideo.widget, not the one in commonui.
 */
public final class LayoutTextviewWithPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FengTextView tvText;

  @NonNull
  public final CircleView viewCircle;

  private LayoutTextviewWithPointBinding(@NonNull RelativeLayout rootView,
      @NonNull FengTextView tvText, @NonNull CircleView viewCircle) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextviewWithPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextviewWithPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView after inflation, so the same root object reaches bind in both cases.
    View root = inflater.inflate(R.layout.layout_textview_with_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextviewWithPointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text;
      FengTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_circle;
      CircleView viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // Only reached once both lookups succeeded; the cast needs a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new LayoutTextviewWithPointBinding((RelativeLayout) rootView, tvText, viewCircle);
    }
    // If both views are absent, the message names tv_text, because it is checked first and the
    // break skips the circle lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
