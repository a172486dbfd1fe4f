/*
 * Gives typed access to the eight children of the item_follow_text_view_v6 layout under a
 * LinearLayout root: author info, title and brief text, a flow group, an action row, and three
 * ViewStubs for picture, picture-grid and short-video content. inflate builds the tree, and bind
 * resolves all eight ids from this module's R in a fixed order. The binding is created only when
 * none of them is missing. The stub fields refer to the stubs themselves, not to what they later
 * inflate, so code that expands one must take the new view from the stub's inflate call.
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

public final class ItemFollowTextViewV6Binding implements ViewBinding {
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
   * A ViewStub can be inflated only once; after that it removes itself from its parent, and this
   * field still points to the detached stub.
   */
  @NonNull
  public final ViewStub followContentPicture;

  /**
   * The same one-shot rule applies to the picture-grid stub and the short-video stub below.
   */
  @NonNull
  public final ViewStub followContentPictureGrid;

  @NonNull
  public final ViewStub followContentShortVideo;

  @NonNull
  public final TagTextView followContentTitleTv;

  private ItemFollowTextViewV6Binding(@NonNull LinearLayout rootView,
      @NonNull FlowGroupView flowLayout,
      @NonNull FollowActionOperateLayout followActionOperate,
      @NonNull FollowAuthorInfoLayout followAuthorInfoRl,
      @NonNull TextView followContentBriefTv, @NonNull ViewStub followContentPicture,
      @NonNull ViewStub followContentPictureGrid, @NonNull ViewStub followContentShortVideo,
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
  public static ItemFollowTextViewV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowTextViewV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater stays false, so root is the layout's LinearLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.item_follow_text_view_v6, parent, false);
    // Manual attach; a true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowTextViewV6Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null; if flow_layout and
    // follow_content_title_tv are both absent, the message names flow_layout.
    missingId: {
      id = R.id.flow_layout;
      FlowGroupView flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.follow_action_operate;
      FollowActionOperateLayout followActionOperate = ViewBindings.findChildViewById(rootView, id);
      if (followActionOperate == null) {
        break missingId;
      }

      id = R.id.follow_author_info_rl;
      FollowAuthorInfoLayout followAuthorInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorInfoRl == null) {
        break missingId;
      }

      id = R.id.follow_content_brief_tv;
      TextView followContentBriefTv = ViewBindings.findChildViewById(rootView, id);
      if (followContentBriefTv == null) {
        break missingId;
      }

      // The stubs are found by their own ids, so bind must see them before they are inflated,
      // because an inflated ViewStub is no longer in the tree.
      id = R.id.follow_content_picture;
      ViewStub followContentPicture = ViewBindings.findChildViewById(rootView, id);
      if (followContentPicture == null) {
        break missingId;
      }

      id = R.id.follow_content_picture_grid;
      ViewStub followContentPictureGrid = ViewBindings.findChildViewById(rootView, id);
      if (followContentPictureGrid == null) {
        break missingId;
      }

      id = R.id.follow_content_short_video;
      ViewStub followContentShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (followContentShortVideo == null) {
        break missingId;
      }

      id = R.id.follow_content_title_tv;
      TagTextView followContentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (followContentTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups have succeeded.
      return new ItemFollowTextViewV6Binding((LinearLayout) rootView, flowLayout,
          followActionOperate, followAuthorInfoRl, followContentBriefTv, followContentPicture,
          followContentPictureGrid, followContentShortVideo, followContentTitleTv);
    }
    // id holds the value of the lookup that broke out, so the name given is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
