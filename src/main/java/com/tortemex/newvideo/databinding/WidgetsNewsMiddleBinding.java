/*
 * Maps the widgets_news_middle layout onto typed fields: a RelativeLayout root holding a logo
 * image, a LinearLayout list container, the tv_date_day and tv_date_mm text views and a loading
 * text. Either inflate overload inflates the layout and calls bind on its root. bind looks up the
 * five required children in a fixed order and builds the instance once all are present. Otherwise
 * it throws a NullPointerException with the first missing id's resource name. lyText is the root
 * view itself.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class WidgetsNewsMiddleBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView ivLogo;

   @NonNull
   public final LinearLayout listView;

   @NonNull
   public final RelativeLayout lyText;

   @NonNull
   public final TextView tvDateDay;

   @NonNull
   public final TextView tvDateMm;

   @NonNull
   public final TextView tvLoading;

   /**
    * Only bind constructs instances, after every lookup succeeded, so the public fields are never
    * null.
    */
   private WidgetsNewsMiddleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
       @NonNull LinearLayout listView, @NonNull RelativeLayout lyText,
       @NonNull TextView tvDateDay, @NonNull TextView tvDateMm, @NonNull TextView tvLoading) {
     this.rootView = rootView;
     this.ivLogo = ivLogo;
     this.listView = listView;
     this.lyText = lyText;
     this.tvDateDay = tvDateDay;
     this.tvDateMm = tvDateMm;
     this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
     return rootView;
  }

  @NonNull
  public static WidgetsNewsMiddleBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsNewsMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     // Attachment is left to the explicit addView below; a non-null parent only guides layout
     // parameter creation, and attachToParent true requires one.
     View root = inflater.inflate(R.layout.widgets_news_middle, parent, false);
     if (attachToParent) {
        parent.addView(root);
     }
     return bind(root);
  }

  @NonNull
  public static WidgetsNewsMiddleBinding bind(@NonNull View rootView) {
     // Each lookup records its id first so a missing view can be named in the exception.
     int id;
     // The break statements end this block early; success exits only through the return, and
     // failure reaches the exception with id still set.
     missingId: {
       id = R.id.iv_logo;
       ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
       if (ivLogo == null) {
         break missingId;
       }

       id = R.id.list_view;
       LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
       if (listView == null) {
         break missingId;
       }

       // findChildViewById searches below the root, so the root is cast directly; a root of
       // another type throws ClassCastException at this point.
       RelativeLayout lyText = (RelativeLayout) rootView;

       id = R.id.tv_date_day;
       TextView tvDateDay = ViewBindings.findChildViewById(rootView, id);
       if (tvDateDay == null) {
         break missingId;
       }

       id = R.id.tv_date_mm;
       TextView tvDateMm = ViewBindings.findChildViewById(rootView, id);
       if (tvDateMm == null) {
         break missingId;
       }

       id = R.id.tv_loading;
       TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
       if (tvLoading == null) {
         break missingId;
       }

       return new WidgetsNewsMiddleBinding((RelativeLayout) rootView, ivLogo, listView, lyText,
           tvDateDay, tvDateMm, tvLoading);
     }
     // Example: if only tv_loading is missing, the first four lookups pass, id equals
     // R.id.tv_loading, and its full resource name ends the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
