/*
 * Connects the views of the activity_downloaddetail layout, whose root is a LinearLayout, to one
 * binding object. The inflate overloads create the view tree and then call bind. bind searches the
 * root for five required children by ID and passes them to the private constructor, which keeps
 * them in final public fields. getRoot returns the same root view that bind received, ready for
 * use as the screen's content.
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

public final class ActivityDownloaddetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RecyclerView downloadDetailsRecyclerView;

  @NonNull
  public final TextView downloadDetailsSdcardStatus;

  /**
   * Kept as a ConstraintLayout because bind requires the view with this ID to be one.
   */
  @NonNull
  public final ConstraintLayout lyEdit;

  @NonNull
  public final TextView tvDelete;

  private ActivityDownloaddetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull RecyclerView downloadDetailsRecyclerView,
      @NonNull TextView downloadDetailsSdcardStatus, @NonNull ConstraintLayout lyEdit,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.downloadDetailsRecyclerView = downloadDetailsRecyclerView;
    this.downloadDetailsSdcardStatus = downloadDetailsSdcardStatus;
    this.lyEdit = lyEdit;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloaddetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloaddetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when attachToParent is true the root is added to
    // parent afterwards, so parent must then be non-null, otherwise addView is called on null.
    View root = inflater.inflate(R.layout.activity_downloaddetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloaddetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order of the fields, and id is set before each search, so the ID left
    // in id on a break is the earliest missing one; for example, with checkBox present and
    // download_details_recyclerView absent, the block ends with id holding
    // R.id.download_details_recyclerView.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.download_details_recyclerView;
      RecyclerView downloadDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.download_details_sdcard_status;
      TextView downloadDetailsSdcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsSdcardStatus == null) {
        break missingId;
      }

      id = R.id.lyEdit;
      ConstraintLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout for this
      // cast to pass.
      return new ActivityDownloaddetailBinding((LinearLayout) rootView, checkBox,
          downloadDetailsRecyclerView, downloadDetailsSdcardStatus, lyEdit, tvDelete);
    }
    // getResourceName gives a readable name for the ID that broke out of the block, which goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
