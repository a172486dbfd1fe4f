/*
 * Binds the item_program_update_world layout, a LinearLayout root with a DarkImageView, four text
 * views and one untyped view, to final fields. inflate inflates the layout unattached, optionally
 * adds it to a parent, and calls bind. bind looks the six children up one by one and throws on the
 * first missing id with its resource name. It constructs the binding only once all six are found.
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
import com.elnonor.commonui.DarkImageView;

public final class ItemProgramUpdateWorldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DarkImageView ivProgramUpdatePic;

  @NonNull
  public final TextView tvProgramUpdateTime;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvUpdateProgramDes;

  @NonNull
  public final TextView tvUpdateProgramName;

  @NonNull
  public final View viewShadow;

  private ItemProgramUpdateWorldBinding(@NonNull LinearLayout rootView,
      @NonNull DarkImageView ivProgramUpdatePic, @NonNull TextView tvProgramUpdateTime,
      @NonNull TextView tvReadNum, @NonNull TextView tvUpdateProgramDes,
      @NonNull TextView tvUpdateProgramName, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.ivProgramUpdatePic = ivProgramUpdatePic;
    this.tvProgramUpdateTime = tvProgramUpdateTime;
    this.tvReadNum = tvReadNum;
    this.tvUpdateProgramDes = tvUpdateProgramDes;
    this.tvUpdateProgramName = tvUpdateProgramName;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramUpdateWorldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramUpdateWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, and a non-null parent still lets
    // layout params be built for it.
    View root = inflater.inflate(R.layout.item_program_update_world, parent, false);
    // With attachToParent true, addView runs on parent, which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramUpdateWorldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_program_update_pic;
      // The view must be a DarkImageView, otherwise the implicit cast here throws
      // ClassCastException.
      DarkImageView ivProgramUpdatePic = rootView.findViewById(id);
      if (ivProgramUpdatePic == null) {
        break missingId;
      }

      id = R.id.tv_program_update_time;
      TextView tvProgramUpdateTime = rootView.findViewById(id);
      if (tvProgramUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = rootView.findViewById(id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_update_program_des;
      TextView tvUpdateProgramDes = rootView.findViewById(id);
      if (tvUpdateProgramDes == null) {
        break missingId;
      }

      id = R.id.tv_update_program_name;
      TextView tvUpdateProgramName = rootView.findViewById(id);
      if (tvUpdateProgramName == null) {
        break missingId;
      }

      // Read from com.elnonor.video.R. The view is typed as plain View, so any view class with
      // this id is accepted.
      id = com.elnonor.video.R.id.view_shadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, and the root must be a LinearLayout for the
      // cast.
      return new ItemProgramUpdateWorldBinding((LinearLayout) rootView, ivProgramUpdatePic,
          tvProgramUpdateTime, tvReadNum, tvUpdateProgramDes, tvUpdateProgramName, viewShadow);
    }
    // id is the last one assigned before the break. For example, a missing tv_read_num stops the
    // lookups before tv_update_program_des, so tv_read_num is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
