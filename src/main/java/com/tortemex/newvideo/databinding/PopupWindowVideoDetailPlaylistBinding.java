/*
 * Wraps the views of the playlist popup layout: inflate builds the view tree from the layout
 * resource, and bind finds five required children by id and passes them, with the LinearLayout
 * root, to the private constructor. Every field is final and set once, so a binding always
 * reflects the tree it was made from. If any of the five ids is absent, bind throws a
 * NullPointerException that names the first missing id, and no binding is made.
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
import com.tortemex.newvideo.widget.FengRecycleView;

public final class PopupWindowVideoDetailPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReversed;

  @NonNull
  public final ImageView pwClose;

  @NonNull
  public final FengRecycleView pwList;

  @NonNull
  public final TextView pwModuleTitle;

  @NonNull
  public final TextView pwModuleVideoCount;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private PopupWindowVideoDetailPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReversed, @NonNull ImageView pwClose, @NonNull FengRecycleView pwList,
      @NonNull TextView pwModuleTitle, @NonNull TextView pwModuleVideoCount) {
    this.rootView = rootView;
    this.ivReversed = ivReversed;
    this.pwClose = pwClose;
    this.pwList = pwList;
    this.pwModuleTitle = pwModuleTitle;
    this.pwModuleVideoCount = pwModuleVideoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowVideoDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowVideoDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent that an attaching inflate would return; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_window_video_detail_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowVideoDetailPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      // Children are checked in this fixed order, so if several are missing the exception names
      // the first, e.g. iv_reversed before pw_close.
      id = R.id.iv_reversed;
      ImageView ivReversed = ViewBindings.findChildViewById(rootView, id);
      if (ivReversed == null) {
        break missingId;
      }

      id = R.id.pw_close;
      ImageView pwClose = ViewBindings.findChildViewById(rootView, id);
      if (pwClose == null) {
        break missingId;
      }

      id = R.id.pw_list;
      FengRecycleView pwList = ViewBindings.findChildViewById(rootView, id);
      if (pwList == null) {
        break missingId;
      }

      id = R.id.pw_module_title;
      TextView pwModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwModuleTitle == null) {
        break missingId;
      }

      id = R.id.pw_module_video_count;
      TextView pwModuleVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (pwModuleVideoCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // five children were found.
      return new PopupWindowVideoDetailPlaylistBinding((LinearLayout) rootView, ivReversed, pwClose,
          pwList, pwModuleTitle, pwModuleVideoCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
