/*
 * View binding for the share_board_fragment layout. The inflate overloads build the view tree and
 * pass its root to bind, which looks up each required child by id and hands them all to the
 * private constructor. bind fails fast with a NullPointerException that names the first id it
 * could not find, so this class and the layout's ids must stay in step.
 */
package com.elnonor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.share.R;

public final class ShareBoardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView bottomScrollview;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final HorizontalScrollView topScrollview;

  private ShareBoardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView bottomScrollview, @NonNull Button btCancel,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyTop,
      @NonNull LinearLayout shareContainer, @NonNull HorizontalScrollView topScrollview) {
    this.rootView = rootView;
    this.bottomScrollview = bottomScrollview;
    this.btCancel = btCancel;
    this.lyBottom = lyBottom;
    this.lyTop = lyTop;
    this.shareContainer = shareContainer;
    this.topScrollview = topScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the returned view the
    // layout's own root; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.share_board_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBoardFragmentBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break out of the labeled block the error
    // message names exactly the view that was missing.
    int id;
    // Each failed lookup breaks to the throw below the block; the return inside runs only after
    // all five child lookups succeed.
    missingId: {
      id = R.id.bottom_scrollview;
      HorizontalScrollView bottomScrollview = ViewBindings.findChildViewById(rootView, id);
      if (bottomScrollview == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // shareContainer is the root itself rather than a child, so shareContainer and getRoot give
      // the same view; a root of any other type throws ClassCastException here.
      LinearLayout shareContainer = (LinearLayout) rootView;

      id = R.id.top_scrollview;
      HorizontalScrollView topScrollview = ViewBindings.findChildViewById(rootView, id);
      if (topScrollview == null) {
        break missingId;
      }

      return new ShareBoardFragmentBinding((LinearLayout) rootView, bottomScrollview, btCancel,
          lyBottom, lyTop, shareContainer, topScrollview);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
