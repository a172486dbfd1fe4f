/*
 * Binds the item_day_saying layout, a LinearLayout root with one text view. inflate creates the
 * tree and passes its root to bind. bind finds tv_day_saying and wraps both views, or throws a
 * NullPointerException naming that id when it is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;

public final class ItemDaySayingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDaySaying;

  /**
   * Only bind calls this, after the text view has been found.
   */
  private ItemDaySayingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDaySaying) {
    this.rootView = rootView;
    this.tvDaySaying = tvDaySaying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaySayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaySayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_saying, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is allowed when
    // the flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaySayingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_day_saying;
      TextView tvDaySaying = rootView.findViewById(id);
      if (tvDaySaying == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemDaySayingBinding((LinearLayout) rootView, tvDaySaying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
