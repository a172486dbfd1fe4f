/*
 * Binds the view_title_listview_v6 layout: a LinearLayout root with a title row, a brief, a
 * right-side hint with an arrow, and a FengRecycleView. inflate builds the tree and bind resolves
 * six required children by id, throwing on the first one that is absent. The root field is not
 * found by id: bind takes it from the bound view itself, so root and getRoot always return the
 * same LinearLayout.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.FengTextView;

public final class ViewTitleListviewV6Binding implements ViewBinding {
  /**
   * Backs getRoot; the public root field holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final FengRecycleView listView;

  @NonNull
  public final ConstraintLayout lyTitle;

  /**
   * Unlike the other fields, this is the bound view itself cast to LinearLayout, so it can never
   * be reported as missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FengTextView tvBrief;

  @NonNull
  public final FengTextView tvRightMoreHint;

  @NonNull
  public final FengTextView tvTitle;

  private ViewTitleListviewV6Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull FengRecycleView listView,
      @NonNull ConstraintLayout lyTitle, @NonNull LinearLayout root, @NonNull FengTextView tvBrief,
      @NonNull FengTextView tvRightMoreHint, @NonNull FengTextView tvTitle) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.listView = listView;
    this.lyTitle = lyTitle;
    this.root = root;
    this.tvBrief = tvBrief;
    this.tvRightMoreHint = tvRightMoreHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleListviewV6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container LayoutParams, so the caller must give it some when
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleListviewV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes LayoutParams; addView attaches and throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_title_listview_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleListviewV6Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the failing view; lookups stop at the first
    // absent id.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.listView;
      FengRecycleView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ly_title;
      ConstraintLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up and id is left unchanged here; a root that is not a
      // LinearLayout throws ClassCastException at this point, before tv_brief is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_brief;
      FengTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_right_more_hint;
      FengTextView tvRightMoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMoreHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if only tv_right_more_hint is absent, three lookups and the root cast succeed,
      // tv_brief is found, then the break leaves id at R.id.tv_right_more_hint and the message
      // names it.
      return new ViewTitleListviewV6Binding((LinearLayout) rootView, ivRightArrow, listView,
          lyTitle, root, tvBrief, tvRightMoreHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
