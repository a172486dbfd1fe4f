/*
 * Maps the widgets_live layout onto typed fields: a RelativeLayout root with three numbered groups
 * of container, cover image and title, plus a logo, list container, two date text views and a
 * loading text. Both inflate overloads inflate the layout and hand its root to bind. bind looks up
 * each required child by id in a fixed order and builds the instance only when every one is found.
 * If a child is missing, bind throws a NullPointerException naming the first missing id.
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

public final class WidgetsLiveBinding implements ViewBinding {
   /**
    * Root of the inflated layout and the value getRoot returns; bind stores this same object in
    * lyText too.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView ivLiveCover1;

   @NonNull
   public final ImageView ivLiveCover2;

   @NonNull
   public final ImageView ivLiveCover3;

   @NonNull
   public final ImageView ivLogo;

   @NonNull
   public final LinearLayout listView;

   @NonNull
   public final LinearLayout lyLive1;

   @NonNull
   public final LinearLayout lyLive2;

   @NonNull
   public final LinearLayout lyLive3;

   /**
    * Not found by id: bind fills it with the root view, so lyText and getRoot() refer to one
    * RelativeLayout.
    */
   @NonNull
   public final RelativeLayout lyText;

   @NonNull
   public final TextView tvDateDay;

   @NonNull
   public final TextView tvDateMm;

   @NonNull
   public final TextView tvLiveTitle1;

   @NonNull
   public final TextView tvLiveTitle2;

   @NonNull
   public final TextView tvLiveTitle3;

   @NonNull
   public final TextView tvLoading;

   /**
    * Private, so only bind creates instances, and it calls this after every lookup succeeded; no
    * field ends up null.
    */
   private WidgetsLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLiveCover1,
       @NonNull ImageView ivLiveCover2, @NonNull ImageView ivLiveCover3, @NonNull ImageView ivLogo,
       @NonNull LinearLayout listView, @NonNull LinearLayout lyLive1, @NonNull LinearLayout lyLive2,
       @NonNull LinearLayout lyLive3, @NonNull RelativeLayout lyText, @NonNull TextView tvDateDay,
       @NonNull TextView tvDateMm, @NonNull TextView tvLiveTitle1, @NonNull TextView tvLiveTitle2,
       @NonNull TextView tvLiveTitle3, @NonNull TextView tvLoading) {
     this.rootView = rootView;
     this.ivLiveCover1 = ivLiveCover1;
     this.ivLiveCover2 = ivLiveCover2;
     this.ivLiveCover3 = ivLiveCover3;
     this.ivLogo = ivLogo;
     this.listView = listView;
     this.lyLive1 = lyLive1;
     this.lyLive2 = lyLive2;
     this.lyLive3 = lyLive3;
     this.lyText = lyText;
     this.tvDateDay = tvDateDay;
     this.tvDateMm = tvDateMm;
     this.tvLiveTitle1 = tvLiveTitle1;
     this.tvLiveTitle2 = tvLiveTitle2;
     this.tvLiveTitle3 = tvLiveTitle3;
     this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
     return rootView;
  }

  @NonNull
  public static WidgetsLiveBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the root comes back detached and the caller must add it to a
     // hierarchy.
     return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is never asked to attach; a non-null parent only lets it build fitting layout
     // parameters for the root, and attaching happens below on request.
     View root = inflater.inflate(R.layout.widgets_live, parent, false);
     // parent must be non-null when attachToParent is true, since addView is called on it
     // directly.
     if (attachToParent) {
        parent.addView(root);
     }
     return bind(root);
  }

  @NonNull
  public static WidgetsLiveBinding bind(@NonNull View rootView) {
     // Each lookup records its id first so a missing view can be named in the exception.
     int id;
     // Labeled block: the return inside it is the only success path; any break leaves id holding
     // the failed lookup and falls through to the exception.
     missingId: {
       id = R.id.iv_live_cover_1;
       // findChildViewById searches the root's descendants, not the root, and yields null for an
       // absent id; lookups run in field order, so only the first missing view is reported.
       ImageView ivLiveCover1 = ViewBindings.findChildViewById(rootView, id);
       if (ivLiveCover1 == null) {
         break missingId;
       }

       id = R.id.iv_live_cover_2;
       ImageView ivLiveCover2 = ViewBindings.findChildViewById(rootView, id);
       if (ivLiveCover2 == null) {
         break missingId;
       }

       id = R.id.iv_live_cover_3;
       ImageView ivLiveCover3 = ViewBindings.findChildViewById(rootView, id);
       if (ivLiveCover3 == null) {
         break missingId;
       }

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

       id = R.id.ly_live_1;
       LinearLayout lyLive1 = ViewBindings.findChildViewById(rootView, id);
       if (lyLive1 == null) {
         break missingId;
       }

       id = R.id.ly_live_2;
       LinearLayout lyLive2 = ViewBindings.findChildViewById(rootView, id);
       if (lyLive2 == null) {
         break missingId;
       }

       id = R.id.ly_live_3;
       LinearLayout lyLive3 = ViewBindings.findChildViewById(rootView, id);
       if (lyLive3 == null) {
         break missingId;
       }

       // The root is reused as lyText; a root that is not a RelativeLayout throws
       // ClassCastException here, before the remaining lookups.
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

       id = R.id.tv_live_title_1;
       TextView tvLiveTitle1 = ViewBindings.findChildViewById(rootView, id);
       if (tvLiveTitle1 == null) {
         break missingId;
       }

       id = R.id.tv_live_title_2;
       TextView tvLiveTitle2 = ViewBindings.findChildViewById(rootView, id);
       if (tvLiveTitle2 == null) {
         break missingId;
       }

       id = R.id.tv_live_title_3;
       TextView tvLiveTitle3 = ViewBindings.findChildViewById(rootView, id);
       if (tvLiveTitle3 == null) {
         break missingId;
       }

       id = R.id.tv_loading;
       TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
       if (tvLoading == null) {
         break missingId;
       }

       // Reached only when all fourteen child lookups succeeded; the root is passed twice, as
       // rootView and as lyText.
       return new WidgetsLiveBinding((RelativeLayout) rootView, ivLiveCover1, ivLiveCover2,
           ivLiveCover3, ivLogo, listView, lyLive1, lyLive2, lyLive3, lyText, tvDateDay, tvDateMm,
           tvLiveTitle1, tvLiveTitle2, tvLiveTitle3, tvLoading);
     }
     // Example: if tv_date_mm is absent, id still equals R.id.tv_date_mm, and getResourceName
     // returns its full package:id/entry name, which is appended to the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
