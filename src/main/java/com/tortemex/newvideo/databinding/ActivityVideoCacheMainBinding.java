/*
 * Wraps the inflated activity_video_cache_main layout so its six required child views are reached
 * through typed final fields instead of repeated id lookups. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up each child by id in a fixed order and builds
 * the instance only when every one is found; otherwise it throws, naming the first id that failed.
 * The app bar child is itself wrapped by CommonTitleBarV2Binding.bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ActivityVideoCacheMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarV2Binding appBar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RecyclerView downloadRecyclerView;

  @NonNull
  public final ConstraintLayout lyEdit;

  @NonNull
  public final TextView mineCacheSdcardstatus;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ActivityVideoCacheMainBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarV2Binding appBar, @NonNull CheckBox checkBox,
      @NonNull RecyclerView downloadRecyclerView, @NonNull ConstraintLayout lyEdit,
      @NonNull TextView mineCacheSdcardstatus, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.checkBox = checkBox;
    this.downloadRecyclerView = downloadRecyclerView;
    this.lyEdit = lyEdit;
    this.mineCacheSdcardstatus = mineCacheSdcardstatus;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the layout was inflated into, which bind cast from the view it was
    // given.
    return rootView;
  }

  @NonNull
  public static ActivityVideoCacheMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters have nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCacheMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout parameters, and attaching is done
    // explicitly below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_cache_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCacheMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. For
      // example, if the checkBox is absent, id equals R.id.checkBox and the message names that
      // resource.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar view is wrapped in its own binding type rather than stored as a plain View.
      CommonTitleBarV2Binding binding_appBar = CommonTitleBarV2Binding.bind(appBar);

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.download_recyclerView;
      RecyclerView downloadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecyclerView == null) {
        break missingId;
      }

      id = R.id.lyEdit;
      ConstraintLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.mine_cache_sdcardstatus;
      TextView mineCacheSdcardstatus = ViewBindings.findChildViewById(rootView, id);
      if (mineCacheSdcardstatus == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityVideoCacheMainBinding((LinearLayout) rootView, binding_appBar, checkBox,
          downloadRecyclerView, lyEdit, mineCacheSdcardstatus, tvDelete);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
