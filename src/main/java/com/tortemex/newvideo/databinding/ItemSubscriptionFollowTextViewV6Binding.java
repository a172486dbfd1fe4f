/*
 * Binds the text-post item of the subscription follow feed. Its LinearLayout root holds an author
 * info block, a tagged title, a brief text, a flow group, an action bar and three ViewStubs for
 * picture, picture-grid and short-video content. inflate builds the tree and passes it to bind.
 * bind looks up all eight children by id in a fixed order and stops at the first missing one with
 * a NullPointerException naming it. The stubs are found but not inflated here, so the caller
 * decides which of them to inflate.
 */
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

public final class ItemSubscriptionFollowTextViewV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowGroupView flowLayout;

  @NonNull
  public final FollowActionOperateLayout followActionOperate;

  @NonNull
  public final FollowAuthorInfoLayout followAuthorInfoRl;

  @NonNull
  public final TextView followContentBriefTv;

  /**
   * Each of the three stubs can be inflated once. After that it leaves the hierarchy and this
   * field refers to a detached stub, so a second inflate() on it throws; keep the View that
   * inflate returns instead.
   */
  @NonNull
  public final ViewStub followContentPicture;

  @NonNull
  public final ViewStub followContentPictureGrid;

  @NonNull
  public final ViewStub followContentShortVideo;

  /**
   * A TagTextView from the widget package, not a plain TextView; the follow_content_title_tv view
   * must be of that class or the lookup in bind fails its cast.
   */
  @NonNull
  public final TagTextView followContentTitleTv;

  private ItemSubscriptionFollowTextViewV6Binding(@NonNull LinearLayout rootView,
      @NonNull FlowGroupView flowLayout,
      @NonNull FollowActionOperateLayout followActionOperate,
      @NonNull FollowAuthorInfoLayout followAuthorInfoRl,
      @NonNull TextView followContentBriefTv,
      @NonNull ViewStub followContentPicture,
      @NonNull ViewStub followContentPictureGrid,
      @NonNull ViewStub followContentShortVideo,
      @NonNull TagTextView followContentTitleTv) {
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

  @NonNull
  public static ItemSubscriptionFollowTextViewV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionFollowTextViewV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; addView attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_follow_text_view_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionFollowTextViewV6Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw with id on the view not found; e.g. a layout without
    // follow_content_picture_grid stops there and never checks follow_content_short_video or
    // follow_content_title_tv.
    missingId: {
      id = R.id.flow_layout;
      FlowGroupView flowLayout = ViewBindings.findChildViewById(rootView, R.id.flow_layout);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.follow_action_operate;
      FollowActionOperateLayout followActionOperate = ViewBindings.findChildViewById(rootView,
          R.id.follow_action_operate);
      if (followActionOperate == null) {
        break missingId;
      }

      id = R.id.follow_author_info_rl;
      FollowAuthorInfoLayout followAuthorInfoRl = ViewBindings.findChildViewById(rootView,
          R.id.follow_author_info_rl);
      if (followAuthorInfoRl == null) {
        break missingId;
      }

      id = R.id.follow_content_brief_tv;
      TextView followContentBriefTv = ViewBindings.findChildViewById(rootView, R.id.follow_content_brief_tv);
      if (followContentBriefTv == null) {
        break missingId;
      }

      id = R.id.follow_content_picture;
      ViewStub followContentPicture = ViewBindings.findChildViewById(rootView, R.id.follow_content_picture);
      if (followContentPicture == null) {
        break missingId;
      }

      id = R.id.follow_content_picture_grid;
      ViewStub followContentPictureGrid = ViewBindings.findChildViewById(rootView,
          R.id.follow_content_picture_grid);
      if (followContentPictureGrid == null) {
        break missingId;
      }

      id = R.id.follow_content_short_video;
      ViewStub followContentShortVideo = ViewBindings.findChildViewById(rootView,
          R.id.follow_content_short_video);
      if (followContentShortVideo == null) {
        break missingId;
      }

      id = R.id.follow_content_title_tv;
      TagTextView followContentTitleTv = ViewBindings.findChildViewById(rootView, R.id.follow_content_title_tv);
      if (followContentTitleTv == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemSubscriptionFollowTextViewV6Binding((LinearLayout) rootView, flowLayout,
          followActionOperate, followAuthorInfoRl, followContentBriefTv, followContentPicture,
          followContentPictureGrid, followContentShortVideo, followContentTitleTv);
    }
    // Converts the last id set above into its "package:id/name" form, e.g.
    // "<package>:id/flow_layout" when the flow group is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
