/*
 * Wraps a layout whose root is itself a TitleListView. bind does no child lookup and exposes that
 * one object both as the root and as lyTitleListView.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.TitleListView;

public final class ItemTitlelistviewBinding implements ViewBinding {
  @NonNull
  private final TitleListView rootView;

  /**
   * Refers to the same instance as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final TitleListView lyTitleListView;

  private ItemTitlelistviewBinding(@NonNull TitleListView rootView,
      @NonNull TitleListView lyTitleListView) {
    this.rootView = rootView;
    this.lyTitleListView = lyTitleListView;
  }

  @Override
  @NonNull
  public TitleListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitlelistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitlelistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the TitleListView root rather than parent, which bind
    // then casts.
    View root = inflater.inflate(R.layout.item_titlelistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitlelistviewBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any class other than TitleListView.
    TitleListView titleListView = (TitleListView) rootView;

    return new ItemTitlelistviewBinding((TitleListView) rootView, titleListView);
  }
}
