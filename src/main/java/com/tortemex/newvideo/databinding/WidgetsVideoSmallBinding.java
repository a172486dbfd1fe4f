/*
 * Binds the widgets_video_small layout, a FrameLayout root that getRoot and itemRoot both return,
 * holding one required child, the tv_loading text view. Each inflate overload inflates the layout
 * and delegates to bind. bind casts the root and searches its descendants for tv_loading. If
 * tv_loading is missing, bind throws a NullPointerException naming it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class WidgetsVideoSmallBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout itemRoot;

   @NonNull
   public final TextView tvLoading;

   private WidgetsVideoSmallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemRoot,
       @NonNull TextView tvLoading) {
     this.rootView = rootView;
     this.itemRoot = itemRoot;
     this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
     return rootView;
  }

  @NonNull
  public static WidgetsVideoSmallBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflation never attaches; the view joins parent only through addView, so a null parent with
     // attachToParent true throws there.
     View root = inflater.inflate(R.layout.widgets_video_small, parent, false);
     if (attachToParent) {
        parent.addView(root);
     }
     return bind(root);
  }

  @NonNull
  public static WidgetsVideoSmallBinding bind(@NonNull View rootView) {
     // The root doubles as itemRoot, so a non-FrameLayout root throws ClassCastException before
     // tv_loading is searched.
     FrameLayout itemRoot = (FrameLayout)rootView;

     int id = R.id.tv_loading;
     TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
     if (tvLoading == null) {
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }

     // Reached only when tv_loading was found; rootView and itemRoot hold the same object.
     return new WidgetsVideoSmallBinding((FrameLayout) rootView, itemRoot, tvLoading);
  }
}
