package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.TagTextView;
import com.tortemex.newvideo.widget.common.FollowActionOperateLayout;
import com.tortemex.newvideo.widget.common.FollowAuthorInfoLayout;

/**
 * This class holds a reference to the {@link R.layout#item_follow_text_view}
 * layout file, and uses the {@link #bind} to access the child views
 * based on their IDs.
 */
public final class ItemFollowTextViewBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * A reference to the FlowGroupView child view.
   */
  public final FlowGroupView flowLayout;

  /**
   * A reference to the FollowActionOperateLayout child view.
   */
  public final FollowActionOperateLayout followActionOperate;

  /**
   * A reference to the FollowAuthorInfoLayout child view.
   */
  public final FollowAuthorInfoLayout followAuthorInfoRl;

  /**
   * A reference to the TextView child view.
   */
  public final TextView followContentBriefTv;

  /**
   * A reference to the ViewStub child view.
   */
  public final ViewStub followContentPicture;

  /**
   * A reference to the ViewStub child view.
   */
  public final ViewStub followContentPictureGrid;

  /**
   * A reference to the ViewStub child view.
   */
  public final ViewStub followContentShortVideo;

  /**
   * A reference to the TagTextView child view.
   */
  public final TagTextView followContentTitleTv;

  /**
   * Private, and only bind calls it, after all eight lookups succeed. So no field is ever null.
   */
  private ItemFollowTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull FlowGroupView flowLayout, @NonNull FollowActionOperateLayout followActionOperate,
      @NonNull FollowAuthorInfoLayout followAuthorInfoRl, @NonNull TextView followContentBriefTv,
      @NonNull ViewStub followContentPicture, @NonNull ViewStub followContentPictureGrid,
      @NonNull ViewStub followContentShortVideo, @NonNull TagTextView followContentTitleTv) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.followActionOperate = followActionOperate;
    this.followAuthorInfoRl = followAuthorInfoRl;
    this.followContentBriefTv = followContentBriefTv;
    this.followContentPicture = followContentPicture;
    this.followContentPictureGrid = followContentPictureGrid;
    this.followContentShortVideo = followContentShortVideo;
    this.followContentTitleTv = followContentTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of an ItemFollowTextViewBinding object.
   */
  @NonNull
  public static ItemFollowTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds, and attaches a new instance of an ItemFollowTextViewBinding object.
   */
  @NonNull
  public static ItemFollowTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below. If attachToParent is
    // true, parent must not be null.
    @NonNull View root = inflater.inflate(R.layout.item_follow_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} and returns an instance of an ItemFollowTextViewBinding if
   * all children are properly accounted for.
   */
  @NonNull
  public static ItemFollowTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If several views are absent, only the
    // first, starting with flow_layout, is named in the error. Each id is assigned before its
    // lookup to keep the message accurate.
    missingId: {
      id = R.id.flow_layout;
      @Nullable FlowGroupView flowLayout = ViewBindings.findChildViewById(rootView, R.id.flow_layout);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.follow_action_operate;
      @Nullable FollowActionOperateLayout followActionOperate = ViewBindings.findChildViewById(rootView,
          R.id.follow_action_operate);
      if (followActionOperate == null) {
        break missingId;
      }

      id = R.id.follow_author_info_rl;
      @Nullable FollowAuthorInfoLayout followAuthorInfoRl = ViewBindings.findChildViewById(rootView,
          R.id.follow_author_info_rl);
      if (followAuthorInfoRl == null) {
        break missingId;
      }

      id = R.id.follow_content_brief_tv;
      @Nullable TextView followContentBriefTv = ViewBindings.findChildViewById(rootView,
          R.id.follow_content_brief_tv);
      if (followContentBriefTv == null) {
        break missingId;
      }

      // bind must run before any of the three stubs is inflated. Once a ViewStub inflates, it
      // leaves the hierarchy, and this lookup can no longer return it. After inflation, these
      // fields still point at the detached stubs.
      id = R.id.follow_content_picture;
      @Nullable ViewStub followContentPicture = ViewBindings.findChildViewById(rootView,
          R.id.follow_content_picture);
      if (followContentPicture == null) {
        break missingId;
      }

      id = R.id.follow_content_picture_grid;
      @Nullable ViewStub followContentPictureGrid = ViewBindings.findChildViewById(rootView,
          R.id.follow_content_picture_grid);
      if (followContentPictureGrid == null) {
        break missingId;
      }

      id = R.id.follow_content_short_video;
      @Nullable ViewStub followContentShortVideo = ViewBindings.findChildViewById(rootView,
          R.id.follow_content_short_video);
      if (followContentShortVideo == null) {
        break missingId;
      }

      id = R.id.follow_content_title_tv;
      @Nullable TagTextView followContentTitleTv = ViewBindings.findChildViewById(rootView,
          R.id.follow_content_title_tv);
      if (followContentTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemFollowTextViewBinding((LinearLayout) rootView, flowLayout, followActionOperate,
          followAuthorInfoRl, followContentBriefTv, followContentPicture, followContentPictureGrid,
          followContentShortVideo, followContentTitleTv);
    }
    @NonNull String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
