/*
 * Holds the views of the item_program_more_list layout, a LinearLayout root with five required
 * children. inflate builds the view tree and passes its root to bind. bind finds the children in a
 * set order and stops at the first one it cannot find, throwing with that id's resource name.
 * Otherwise it returns a binding whose final fields are all non-null. Apart from the
 * random-program container and list, the lookups use the same id names as the item_media_list
 * binding.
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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CustomRecyclerView;

public final class ItemProgramMoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout rlRandomProgram;

  @NonNull
  public final CustomRecyclerView rvRandomProgram;

  @NonNull
  public final TextView tvChangeMedia;

  @NonNull
  public final TextView tvModelName;

  private ItemProgramMoreListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout rlRandomProgram, @NonNull CustomRecyclerView rvRandomProgram,
      @NonNull TextView tvChangeMedia, @NonNull TextView tvModelName) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.rlRandomProgram = rlRandomProgram;
    this.rvRandomProgram = rvRandomProgram;
    this.tvChangeMedia = tvChangeMedia;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root pointing at the layout's LinearLayout, and adding to the
    // parent is done afterwards only if requested.
    View root = inflater.inflate(R.layout.item_program_more_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramMoreListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Read from com.elnonor.video.R, unlike the other ids in this method.
      id = com.elnonor.video.R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.rl_random_program;
      RelativeLayout rlRandomProgram = rootView.findViewById(id);
      if (rlRandomProgram == null) {
        break missingId;
      }

      id = R.id.rv_random_program;
      // Must resolve to a CustomRecyclerView, and a view of another class here throws
      // ClassCastException at the assignment.
      CustomRecyclerView rvRandomProgram = rootView.findViewById(id);
      if (rvRandomProgram == null) {
        break missingId;
      }

      id = R.id.tv_change_media;
      TextView tvChangeMedia = rootView.findViewById(id);
      if (tvChangeMedia == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = rootView.findViewById(id);
      if (tvModelName == null) {
        break missingId;
      }

      // All five views were found, and the cast needs the root to be a LinearLayout.
      return new ItemProgramMoreListBinding((LinearLayout) rootView, ivRefresh, rlRandomProgram,
          rvRandomProgram, tvChangeMedia, tvModelName);
    }
    // If, say, tv_change_media and tv_model_name are both absent, the break at tv_change_media
    // leaves id set to it, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
