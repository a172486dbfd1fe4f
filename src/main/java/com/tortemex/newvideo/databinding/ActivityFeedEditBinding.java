/*
 * Binds the feed editing screen layout to typed fields. inflate loads activity_feed_edit,
 * optionally attaches it, and passes the root to bind, which verifies every required child before
 * building the holder. The holder exposes two text inputs, an image list, and a nested title-bar
 * binding for include_top_bar. It also exposes three add rows for location, opus and topic, each
 * made of a container, an icon and a label. Any missing child aborts bind with an exception naming
 * it, so no partly filled holder is returned.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityFeedEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  /**
   * This class sets no adapter or layout manager on imageListView; it only hands over the
   * reference.
   */
  @NonNull
  public final RecyclerView imageListView;

  /**
   * Holds the nested binding made from the include_top_bar view, not the raw view.
   */
  @NonNull
  public final CommonTitleBarV2Binding includeTopBar;

  @NonNull
  public final ImageView ivAddLocation;

  @NonNull
  public final ImageView ivAddOpus;

  @NonNull
  public final ImageView ivAddTopic;

  @NonNull
  public final LinearLayout lyAddLocation;

  @NonNull
  public final LinearLayout lyAddOpus;

  @NonNull
  public final LinearLayout lyAddTopic;

  @NonNull
  public final TextView tvAddLocation;

  @NonNull
  public final TextView tvAddOpus;

  @NonNull
  public final TextView tvAddTopic;

  /**
   * Reachable only from bind, after each argument has passed its null check.
   */
  private ActivityFeedEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull RecyclerView imageListView,
      @NonNull CommonTitleBarV2Binding includeTopBar, @NonNull ImageView ivAddLocation,
      @NonNull ImageView ivAddOpus, @NonNull ImageView ivAddTopic,
      @NonNull LinearLayout lyAddLocation, @NonNull LinearLayout lyAddOpus,
      @NonNull LinearLayout lyAddTopic, @NonNull TextView tvAddLocation,
      @NonNull TextView tvAddOpus, @NonNull TextView tvAddTopic) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.imageListView = imageListView;
    this.includeTopBar = includeTopBar;
    this.ivAddLocation = ivAddLocation;
    this.ivAddOpus = ivAddOpus;
    this.ivAddTopic = ivAddTopic;
    this.lyAddLocation = lyAddLocation;
    this.lyAddOpus = lyAddOpus;
    this.lyAddTopic = lyAddTopic;
    this.tvAddLocation = tvAddLocation;
    this.tvAddOpus = tvAddOpus;
    this.tvAddTopic = tvAddTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because LayoutInflater would then
    // return the parent and bind needs the inflated root. Attaching happens just below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. If etTitle and tvAddTopic were both
      // missing, id would hold etTitle at the break and only that name would appear in the
      // message.
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.imageListView;
      RecyclerView imageListView = ViewBindings.findChildViewById(rootView, id);
      if (imageListView == null) {
        break missingId;
      }

      id = R.id.include_top_bar;
      View includeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopBar == null) {
        break missingId;
      }
      // Runs only once the include view is non-null, and wraps it in the nested binding stored as
      // includeTopBar.
      CommonTitleBarV2Binding binding_includeTopBar = CommonTitleBarV2Binding.bind(includeTopBar);

      id = R.id.iv_add_location;
      ImageView ivAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLocation == null) {
        break missingId;
      }

      id = R.id.iv_add_opus;
      ImageView ivAddOpus = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOpus == null) {
        break missingId;
      }

      id = R.id.iv_add_topic;
      ImageView ivAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTopic == null) {
        break missingId;
      }

      id = R.id.ly_add_location;
      LinearLayout lyAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyAddLocation == null) {
        break missingId;
      }

      id = R.id.ly_add_opus;
      LinearLayout lyAddOpus = ViewBindings.findChildViewById(rootView, id);
      if (lyAddOpus == null) {
        break missingId;
      }

      id = R.id.ly_add_topic;
      LinearLayout lyAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (lyAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_add_location;
      TextView tvAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLocation == null) {
        break missingId;
      }

      id = R.id.tv_add_opus;
      TextView tvAddOpus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOpus == null) {
        break missingId;
      }

      id = R.id.tv_add_topic;
      TextView tvAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTopic == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child check. A root of another
      // type therefore fails with ClassCastException rather than the missing-view message.
      return new ActivityFeedEditBinding((LinearLayout) rootView, etContent, etTitle, imageListView,
          binding_includeTopBar, ivAddLocation, ivAddOpus, ivAddTopic, lyAddLocation, lyAddOpus,
          lyAddTopic, tvAddLocation, tvAddOpus, tvAddTopic);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
