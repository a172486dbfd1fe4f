/*
 * Inflates view_title_listview, a LinearLayout with a title row, a right arrow, three text views
 * and a FengRecycleView list, and exposes its children as public final fields. One field, root, is
 * the root view itself rather than a looked-up child. inflate passes the root to bind, which
 * checks the ids in order and throws on the first missing one.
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
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.FengTextView;

/**
 * A view binding for {@link android.view.View} objects that allows direct reference to
 * their containing {@link ViewTitleListviewBinding#rootView} and the fields marked with an ID
 * in the hierarchy.
 */
public final class ViewTitleListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final FengRecycleView listView;

  @NonNull
  public final RelativeLayout lyTitle;

  /**
   * This holds the same object as rootView and getRoot(), so changing the layout's root type
   * affects both.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * This FengTextView is the com.tortemex.newvideo.widget class, so views with these ids must be that
   * class.
   */
  @NonNull
  public final FengTextView tvBrief;

  /**
   * Like tvBrief, tvRightMoreHint and tvTitle must be views of the widget FengTextView class, not
   * of any other FengTextView.
   */
  @NonNull
  public final FengTextView tvRightMoreHint;

  @NonNull
  public final FengTextView tvTitle;

  private ViewTitleListviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRightArrow,
      @NonNull FengRecycleView listView, @NonNull RelativeLayout lyTitle,
      @NonNull LinearLayout root, @NonNull FengTextView tvBrief,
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
  public static ViewTitleListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and addView does the attaching, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_title_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.listView;
      // The id here is camel case, listView, and the view must be a FengRecycleView or the
      // assignment throws ClassCastException.
      FengRecycleView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ly_title;
      // ly_title must be a RelativeLayout, even though it sits inside a LinearLayout root.
      RelativeLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The "root" id belongs to the root view itself
      LinearLayout root = (LinearLayout) rootView;

      // The root has already been cast above, so a root that is not a LinearLayout throws
      // ClassCastException before tv_brief is ever looked up.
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

      // rootView and root receive the same object, so getRoot() and the root field always match.
      return new ViewTitleListviewBinding((LinearLayout) rootView, ivRightArrow, listView, lyTitle,
          root, tvBrief, tvRightMoreHint, tvTitle);
    }
    // Only the first id whose lookup returned null is named; later ids are not checked once one
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
