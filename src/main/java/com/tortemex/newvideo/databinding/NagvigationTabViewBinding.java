/*
 * Holds the views of the navigation tab item, a LinearLayout root with an image view and a text
 * view, as fields. inflate builds the tree from R.layout.nagvigation_tab_view and passes it to
 * bind. bind looks up the image view, then the text view, and either returns the binding or throws
 * with the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class NagvigationTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navigationTabIv;

  @NonNull
  public final TextView navigationTabTv;

  private NagvigationTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navigationTabIv, @NonNull TextView navigationTabTv) {
    this.rootView = rootView;
    this.navigationTabIv = navigationTabIv;
    this.navigationTabTv = navigationTabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NagvigationTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NagvigationTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed as attachToRoot, inflate returns the layout's own root rather than
    // the parent, and that root is what bind needs to search.
    View root = inflater.inflate(R.layout.nagvigation_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NagvigationTabViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.navigation_tab_iv;
      ImageView navigationTabIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabIv == null) {
        break missingId;
      }

      id = R.id.navigation_tab_tv;
      TextView navigationTabTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabTv == null) {
        break missingId;
      }

      // A binding is built only once both lookups are non-null, and its fields reference the views
      // found in the tree rather than new ones.
      return new NagvigationTabViewBinding((LinearLayout) rootView, navigationTabIv,
          navigationTabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
