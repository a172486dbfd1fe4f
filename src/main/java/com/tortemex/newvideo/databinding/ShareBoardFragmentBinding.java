/*
 * Holds typed references to the share_board_fragment layout, whose root is a LinearLayout. inflate
 * builds the view tree and hands the root to bind. bind finds six children by id, reuses the root
 * itself as shareContainer, and throws a NullPointerException naming the first child it cannot
 * find. getRoot and shareContainer both refer to the same LinearLayout object.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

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

  /**
   * This is the root view itself, not a separate child, so changes made through it affect the
   * whole board.
   */
  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final HorizontalScrollView topScrollview;

  @NonNull
  public final TextView tvTitle;

  private ShareBoardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView bottomScrollview, @NonNull Button btCancel,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyTop,
      @NonNull LinearLayout shareContainer, @NonNull HorizontalScrollView topScrollview,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomScrollview = bottomScrollview;
    this.btCancel = btCancel;
    this.lyBottom = lyBottom;
    this.lyTop = lyTop;
    this.shareContainer = shareContainer;
    this.topScrollview = topScrollview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent. The parent
    // still supplies layout params, and the root is added to it by hand when requested.
    View root = inflater.inflate(R.layout.share_board_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBoardFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and id always holds the id being searched. A null result jumps
    // past the return to the exception, so only the first absent view is named.
    missingId: {
      id = R.id.bottom_scrollview;
      HorizontalScrollView bottomScrollview = ViewBindings.findChildViewById(rootView, R.id.bottom_scrollview);
      if (bottomScrollview == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, R.id.bt_cancel);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, R.id.ly_bottom);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, R.id.ly_top);
      if (lyTop == null) {
        break missingId;
      }

      // No lookup is made here: the root LinearLayout fills this field. id is left unchanged, and
      // a root of another type fails this cast with ClassCastException before topScrollview is
      // searched.
      LinearLayout shareContainer = (LinearLayout) rootView;

      id = R.id.top_scrollview;
      HorizontalScrollView topScrollview = ViewBindings.findChildViewById(rootView, R.id.top_scrollview);
      if (topScrollview == null) {
        break missingId;
      }

      // Unlike the other ids, tv_title's id is taken from a different package's R class. The
      // lookup and any failure report work the same way with that id.
      id = com.elnonor.video.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, com.elnonor.video.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail once that one has
      // passed.
      return new ShareBoardFragmentBinding((LinearLayout) rootView, bottomScrollview, btCancel,
          lyBottom, lyTop, shareContainer, topScrollview, tvTitle);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
