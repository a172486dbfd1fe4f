/*
 * Connects the views of the activity_downloading layout to one object rooted in a LinearLayout.
 * Besides plain views it holds a nested CommonTitleBarV2Binding built from the included app bar.
 * The inflate overloads create the tree and then call bind. bind finds eight required children by
 * ID in a fixed order and throws on the first that is absent. It then passes all of them to the
 * private constructor, which stores them in final public fields.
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

public final class ActivityDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding, not a view: bind wraps the view found under R.id.appBar, and its inner views
   * are reached through this object.
   */
  @NonNull
  public final CommonTitleBarV2Binding appBar;

  @NonNull
  public final TextView collectionDelete;

  @NonNull
  public final ConstraintLayout downloadingCollectionEditLayout;

  @NonNull
  public final TextView downloadingPauseAll;

  @NonNull
  public final RecyclerView downloadingRecyclerView;

  @NonNull
  public final TextView downloadingSdcardStatus;

  @NonNull
  public final TextView downloadingStartAll;

  @NonNull
  public final CheckBox mineCacheSelectall;

  private ActivityDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarV2Binding appBar, @NonNull TextView collectionDelete,
      @NonNull ConstraintLayout downloadingCollectionEditLayout,
      @NonNull TextView downloadingPauseAll, @NonNull RecyclerView downloadingRecyclerView,
      @NonNull TextView downloadingSdcardStatus, @NonNull TextView downloadingStartAll,
      @NonNull CheckBox mineCacheSelectall) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collectionDelete = collectionDelete;
    this.downloadingCollectionEditLayout = downloadingCollectionEditLayout;
    this.downloadingPauseAll = downloadingPauseAll;
    this.downloadingRecyclerView = downloadingRecyclerView;
    this.downloadingSdcardStatus = downloadingSdcardStatus;
    this.downloadingStartAll = downloadingStartAll;
    this.mineCacheSelectall = mineCacheSelectall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent itself when asked, so attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before the search, so breaking out leaves id naming the
    // first required view that is missing. With appBar, collection_delete and
    // downloading_collection_editLayout found but downloading_pause_all missing, the block exits
    // with id equal to R.id.downloading_pause_all.
    missingId: {
      id = R.id.appBar;
      // Typed as a plain View because it is not stored directly; only the binding built from it is
      // kept.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Builds the nested binding right after appBar is found and before the other seven lookups,
      // so anything it throws comes before this method checks the rest.
      CommonTitleBarV2Binding binding_appBar = CommonTitleBarV2Binding.bind(appBar);

      id = R.id.collection_delete;
      TextView collectionDelete = ViewBindings.findChildViewById(rootView, id);
      if (collectionDelete == null) {
        break missingId;
      }

      id = R.id.downloading_collection_editLayout;
      ConstraintLayout downloadingCollectionEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingCollectionEditLayout == null) {
        break missingId;
      }

      id = R.id.downloading_pause_all;
      TextView downloadingPauseAll = ViewBindings.findChildViewById(rootView, id);
      if (downloadingPauseAll == null) {
        break missingId;
      }

      id = R.id.downloading_recyclerView;
      RecyclerView downloadingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadingRecyclerView == null) {
        break missingId;
      }

      id = R.id.downloading_sdcard_status;
      TextView downloadingSdcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadingSdcardStatus == null) {
        break missingId;
      }

      id = R.id.downloading_start_all;
      TextView downloadingStartAll = ViewBindings.findChildViewById(rootView, id);
      if (downloadingStartAll == null) {
        break missingId;
      }

      id = R.id.mine_cache_selectall;
      CheckBox mineCacheSelectall = ViewBindings.findChildViewById(rootView, id);
      if (mineCacheSelectall == null) {
        break missingId;
      }

      // Passes the nested app bar binding in place of its view; the root must be a LinearLayout
      // for the cast to succeed.
      return new ActivityDownloadingBinding((LinearLayout) rootView, binding_appBar,
          collectionDelete, downloadingCollectionEditLayout, downloadingPauseAll,
          downloadingRecyclerView, downloadingSdcardStatus, downloadingStartAll, mineCacheSelectall);
    }
    // Resolves id to its resource name, so the exception message points at the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
