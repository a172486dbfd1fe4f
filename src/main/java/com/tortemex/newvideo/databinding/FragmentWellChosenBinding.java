/*
 * Binds the fragment_well_chosen layout's FrameLayout root and its one child, a
 * MyPullToRefreshListView, for typed access. inflate inflates the layout and passes the root to
 * bind, which throws at once if the list view is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.ui.pulltorefreshlibrary.MyPullToRefreshListView;

public final class FragmentWellChosenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required child that bind looks up by page_listView; an instance never exists with this field
   * null.
   */
  @NonNull
  public final MyPullToRefreshListView pageListView;

  private FragmentWellChosenBinding(@NonNull FrameLayout rootView,
      @NonNull MyPullToRefreshListView pageListView) {
    this.rootView = rootView;
    this.pageListView = pageListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWellChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWellChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_well_chosen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWellChosenBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the failing ID is still known after the break.
    int id;
    missingId: {
      id = R.id.page_listView;
      MyPullToRefreshListView pageListView = rootView.findViewById(id);
      if (pageListView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new FragmentWellChosenBinding((FrameLayout) rootView, pageListView);
    }
    // Resolves the numeric ID to its full resource name for the message of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
