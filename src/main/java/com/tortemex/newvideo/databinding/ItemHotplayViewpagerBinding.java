/*
 * Binds the item_hotplay_viewpager layout, a LinearLayout root containing a background image, a
 * FrameLayout, a RelativeLayout, title and description texts and a ViewPager. bind finds those six
 * children by id and uses the root itself as llHotPlay, so rootView and llHotPlay refer to the
 * same view. The inflate overloads only create the tree and hand its root to bind. Any missing
 * child ends in a NullPointerException naming its id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;

public final class ItemHotplayViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHotPlayBg;

  /**
   * Set from the root cast in bind, so it is the same object getRoot returns, not a child.
   */
  @NonNull
  public final LinearLayout llHotPlay;

  /**
   * The view under ll_vp_hot_play must be a FrameLayout or a subclass, since the findViewById
   * result is assigned to this type.
   */
  @NonNull
  public final FrameLayout llVpHotPlay;

  @NonNull
  public final RelativeLayout rlHotPlay;

  @NonNull
  public final TextView tvHotDes;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final ViewPager vpHotPlay;

  private ItemHotplayViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHotPlayBg, @NonNull LinearLayout llHotPlay,
      @NonNull FrameLayout llVpHotPlay, @NonNull RelativeLayout rlHotPlay,
      @NonNull TextView tvHotDes, @NonNull TextView tvHotTitle, @NonNull ViewPager vpHotPlay) {
    this.rootView = rootView;
    this.ivHotPlayBg = ivHotPlayBg;
    this.llHotPlay = llHotPlay;
    this.llVpHotPlay = llVpHotPlay;
    this.rlHotPlay = rlHotPlay;
    this.tvHotDes = tvHotDes;
    this.tvHotTitle = tvHotTitle;
    this.vpHotPlay = vpHotPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotplayViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotplayViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the LinearLayout root that bind also
    // uses as llHotPlay; adding it to parent happens afterwards.
    View root = inflater.inflate(R.layout.item_hotplay_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotplayViewpagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // No lookup sets id for llHotPlay, so a failure is always reported under one of the six
    // looked-up ids.
    missingId: {
      id = R.id.iv_hot_play_bg;
      ImageView ivHotPlayBg = rootView.findViewById(id);
      if (ivHotPlayBg == null) {
        break missingId;
      }

      // The root layout itself is the llHotPlay view.
      LinearLayout llHotPlay = (LinearLayout) rootView;

      id = R.id.ll_vp_hot_play;
      FrameLayout llVpHotPlay = rootView.findViewById(id);
      if (llVpHotPlay == null) {
        break missingId;
      }

      id = R.id.rl_hot_play;
      RelativeLayout rlHotPlay = rootView.findViewById(id);
      if (rlHotPlay == null) {
        break missingId;
      }

      id = R.id.tv_hot_des;
      TextView tvHotDes = rootView.findViewById(id);
      if (tvHotDes == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      TextView tvHotTitle = rootView.findViewById(id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.vp_hot_play;
      ViewPager vpHotPlay = rootView.findViewById(id);
      if (vpHotPlay == null) {
        break missingId;
      }

      // rootView is cast twice, here and for llHotPlay, and both casts need the root to be a
      // LinearLayout.
      return new ItemHotplayViewpagerBinding((LinearLayout) rootView, ivHotPlayBg, llHotPlay,
          llVpHotPlay, rlHotPlay, tvHotDes, tvHotTitle, vpHotPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
