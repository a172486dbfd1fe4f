/*
 * Binds the activity_user_xieyi layout, two buttons, a Space and two TextViews, to typed fields.
 * It uses the same inflate-then-bind path as the user-info binding. bind() looks up each child in
 * field order and throws a NullPointerException naming the first id not found. Unlike the other
 * lookups, the title's id is taken from com.elnonor.video.R.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

/**
 * Holds one final reference per required child; instances come only from bind().
 */
public final class ActivityUserXieyiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allowNow;

  @NonNull
  public final Button exitApp;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind() after all five lookups succeed, so no field is ever null.
   */
  private ActivityUserXieyiBinding(@NonNull LinearLayout rootView, @NonNull Button allowNow,
      @NonNull Button exitApp, @NonNull Space space, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allowNow = allowNow;
    this.exitApp = exitApp;
    this.space = space;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to the hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the addView call
    // below when requested.
    View root = inflater.inflate(R.layout.activity_user_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserXieyiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A null lookup breaks out of this block with id set to that view's id. For example, if
    // allow_now and exit_app exist but space does not, the message names R.id.space.
    missingId: {
      id = R.id.allow_now;
      Button allowNow = ViewBindings.findChildViewById(rootView, id);
      if (allowNow == null) {
        break missingId;
      }

      id = R.id.exit_app;
      Button exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This id comes from com.elnonor.video.R, unlike the others. It must match the id in the
      // inflated layout, or bind() fails here.
      id = com.elnonor.video.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a layout whose root is not a LinearLayout fails
      // this cast.
      return new ActivityUserXieyiBinding((LinearLayout) rootView, allowNow, exitApp, space,
          tvContent, tvTitle);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
