/*
 * Binds the live TV module layout, a ConstraintLayout root holding a TVLivePlayerV2 and a text
 * view for the current program, to typed fields. Inflation uses R.layout.live_tv_module_view and
 * then calls bind. bind requires the player first and the program text second, and the returned
 * binding holds the very views it found.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2;

public final class LiveTvModuleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TVLivePlayerV2 player;

  @NonNull
  public final TextView tvCurrentProgram;

  private LiveTvModuleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TVLivePlayerV2 player, @NonNull TextView tvCurrentProgram) {
    this.rootView = rootView;
    this.player = player;
    this.tvCurrentProgram = tvCurrentProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTvModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTvModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any player view that bind finds was created by this inflation as part of the layout; bind
    // only looks it up and creates nothing.
    View root = inflater.inflate(R.layout.live_tv_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTvModuleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.player;
      // findChildViewById is generic and returns whatever type the variable asks for, so a view
      // with this id but another class fails here with ClassCastException instead of reaching the
      // null check.
      TVLivePlayerV2 player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_current_program;
      TextView tvCurrentProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram == null) {
        break missingId;
      }

      return new LiveTvModuleViewBinding((ConstraintLayout) rootView, player, tvCurrentProgram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
