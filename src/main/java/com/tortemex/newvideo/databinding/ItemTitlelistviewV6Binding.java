/*
 * Binds the item_titlelistview_v6 layout, whose root view is itself a TitleListViewV6 with no
 * children to look up. bind only null-checks and casts the root, so it never reads resource IDs.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.TitleListViewV6;

public final class ItemTitlelistviewV6Binding implements ViewBinding {
  @NonNull
  private final TitleListViewV6 rootView;

  @NonNull
  public final TitleListViewV6 lyTitleListView;

  /**
   * Both parameters get the same TitleListViewV6 from bind, so rootView and lyTitleListView refer
   * to one view.
   */
  private ItemTitlelistviewV6Binding(@NonNull TitleListViewV6 rootView,
      @NonNull TitleListViewV6 lyTitleListView) {
    this.rootView = rootView;
    this.lyTitleListView = lyTitleListView;
  }

  @Override
  @NonNull
  public TitleListViewV6 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitlelistviewV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitlelistviewV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_titlelistview_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitlelistviewV6Binding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the non-null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    TitleListViewV6 lyTitleListView = (TitleListViewV6) rootView;

    return new ItemTitlelistviewV6Binding((TitleListViewV6) rootView, lyTitleListView);
  }
}
