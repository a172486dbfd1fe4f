/*
 * Binds activity_moment_tag_list: a ConstraintLayout root holding two ImageViews, a RecyclerView,
 * a RelativeLayout, a SmartRefreshLayout and a TextView, all found by id. inflate inflates the
 * layout and passes it to bind, which checks the six views in a fixed order. bind returns a
 * complete binding or throws a NullPointerException carrying the resource name of the first id it
 * could not find.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("NullableProblems")
public final class ActivityMomentTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopicShare;

  @NonNull
  public final RecyclerView momentTagList;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed as SmartRefreshLayout; the view with id rv_live_mix_pic_refresh must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout rvLiveMixPicRefresh;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private; all seven references arrive here non-null from bind.
   */
  private ActivityMomentTagListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTopicShare, @NonNull RecyclerView momentTagList,
      @NonNull RelativeLayout rlTitle, @NonNull SmartRefreshLayout rvLiveMixPicRefresh,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopicShare = ivTopicShare;
    this.momentTagList = momentTagList;
    this.rlTitle = rlTitle;
    this.rvLiveMixPicRefresh = rvLiveMixPicRefresh;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_moment_tag_list, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentTagListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_back and tv_top_title come from com.elnonor.video.R, while the other ids use the
      // package R. Both resource sets must supply matching ids in this layout.
      id = com.elnonor.video.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_topic_share;
      ImageView ivTopicShare = rootView.findViewById(id);
      if (ivTopicShare == null) {
        break missingId;
      }

      // Every lookup searches the whole tree from rootView, so these views may sit at any depth
      // below the root.
      id = R.id.moment_tag_list;
      RecyclerView momentTagList = rootView.findViewById(id);
      if (momentTagList == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_live_mix_pic_refresh;
      SmartRefreshLayout rvLiveMixPicRefresh = rootView.findViewById(id);
      if (rvLiveMixPicRefresh == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityMomentTagListBinding((ConstraintLayout) rootView, ivBack, ivTopicShare,
          momentTagList, rlTitle, rvLiveMixPicRefresh, tvTopTitle);
    }
    // The same error path serves ids from either R class, since id holds whichever value was tried
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
