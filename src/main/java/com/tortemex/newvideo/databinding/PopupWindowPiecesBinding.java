/*
 * Binds a LinearLayout layout holding a pull-to-refresh list, an image view and a text view.
 * inflate builds the tree and passes the root to bind. bind resolves the three IDs in order and
 * either constructs the binding or throws for the first one that is missing. One of the IDs is
 * read from a different R class than the other two.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.ui.pulltorefreshlibrary.MyPullToRefreshListView;

public final class PopupWindowPiecesBinding implements ViewBinding {
  /**
   * The private root, returned by getRoot. bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyPullToRefreshListView columnListView;

  @NonNull
  public final ImageView ivColumnDown;

  @NonNull
  public final TextView noYearData;

  private PopupWindowPiecesBinding(@NonNull LinearLayout rootView,
      @NonNull MyPullToRefreshListView columnListView, @NonNull ImageView ivColumnDown,
      @NonNull TextView noYearData) {
    this.rootView = rootView;
    this.columnListView = columnListView;
    this.ivColumnDown = ivColumnDown;
    this.noYearData = noYearData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowPiecesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowPiecesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. The parent only supplies
    // layout params, and attaching happens below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_window_pieces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowPiecesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go column_listView, iv_column_down, no_year_data. A break at any of them leaves id
    // set to that view's ID.
    missingId: {
      id = R.id.column_listView;
      MyPullToRefreshListView columnListView = rootView.findViewById(id);
      if (columnListView == null) {
        break missingId;
      }

      // Read from com.elnonor.video.R, not this package's R. The ID in the layout must match
      // that value.
      id = com.elnonor.video.R.id.iv_column_down;
      ImageView ivColumnDown = rootView.findViewById(id);
      if (ivColumnDown == null) {
        break missingId;
      }

      id = R.id.no_year_data;
      TextView noYearData = rootView.findViewById(id);
      if (noYearData == null) {
        break missingId;
      }

      return new PopupWindowPiecesBinding((LinearLayout) rootView, columnListView, ivColumnDown,
          noYearData);
    }
    // The failed ID is resolved to its name through this view's resources, so the message names
    // whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
