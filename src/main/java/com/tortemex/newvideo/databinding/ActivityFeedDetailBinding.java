/*
 * Binds the feed detail screen layout to typed fields. inflate loads activity_feed_detail,
 * attaches it to a parent when asked, and hands the root to bind. bind checks each required child
 * in a fixed order and builds the holder only after all of them are found. Most fields are plain
 * child views, but include_top_bar is wrapped in a nested CommonTitleBarV2Binding, three fields
 * are ViewStub placeholders, and main is the root itself. The fields are final, so rebinding means
 * calling bind again on a view.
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

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommentLoadMoreRecyclerView;
import com.tortemex.newvideo.widget.CustomNesetdScrollView;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.QuotingWorksLayout;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ActivityFeedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowOperateRectangleView btFollow;

  /**
   * The nested binding is built inside bind from the view found under include_top_bar. The title
   * bar's own child views are reached through this object.
   */
  @NonNull
  public final CommonTitleBarV2Binding includeTopBar;

  @NonNull
  public final FengUserAvatar ivAvatar;

  @NonNull
  public final CommonOperateLayout lyCommonOperateLayout;

  /**
   * lyFeedGridLayout, lyFeedPic and lyFeedVideo are ViewStubs. Once a stub is inflated it is
   * removed from the hierarchy, so these fields keep pointing at the detached stub, not at the
   * layout it produced.
   */
  @NonNull
  public final ViewStub lyFeedGridLayout;

  @NonNull
  public final ViewStub lyFeedPic;

  @NonNull
  public final ViewStub lyFeedVideo;

  @NonNull
  public final MedalLayout lyMedal;

  @NonNull
  public final QuotingWorksLayout lyQuotingWorks;

  @NonNull
  public final LinearLayout lyTopic;

  @NonNull
  public final LinearLayout lyUserInfo;

  /**
   * This is the same object as the root returned by getRoot, since bind takes it from rootView
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommentLoadMoreRecyclerView rvComment;

  @NonNull
  public final CustomNesetdScrollView svContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private, so bind is the only path that creates a holder, and each argument has already passed
   * its null check.
   */
  private ActivityFeedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FollowOperateRectangleView btFollow,
      @NonNull CommonTitleBarV2Binding includeTopBar, @NonNull FengUserAvatar ivAvatar,
      @NonNull CommonOperateLayout lyCommonOperateLayout, @NonNull ViewStub lyFeedGridLayout,
      @NonNull ViewStub lyFeedPic, @NonNull ViewStub lyFeedVideo, @NonNull MedalLayout lyMedal,
      @NonNull QuotingWorksLayout lyQuotingWorks, @NonNull LinearLayout lyTopic,
      @NonNull LinearLayout lyUserInfo, @NonNull LinearLayout main,
      @NonNull CommentLoadMoreRecyclerView rvComment, @NonNull CustomNesetdScrollView svContent,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvCreateTime,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.btFollow = btFollow;
    this.includeTopBar = includeTopBar;
    this.ivAvatar = ivAvatar;
    this.lyCommonOperateLayout = lyCommonOperateLayout;
    this.lyFeedGridLayout = lyFeedGridLayout;
    this.lyFeedPic = lyFeedPic;
    this.lyFeedVideo = lyFeedVideo;
    this.lyMedal = lyMedal;
    this.lyQuotingWorks = lyQuotingWorks;
    this.lyTopic = lyTopic;
    this.lyUserInfo = lyUserInfo;
    this.main = main;
    this.rvComment = rvComment;
    this.svContent = svContent;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root rather than the parent,
    // which bind requires. A parent, when given, still supplies layout params. With attachToParent
    // true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing only the first one reached
      // is reported. For example, if both btFollow and tvTopic are absent, id still holds
      // bt_follow at the break and the message names it.
      id = R.id.bt_follow;
      FollowOperateRectangleView btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.include_top_bar;
      View includeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopBar == null) {
        break missingId;
      }
      // Runs only after the include root is known to be non-null, and turns that raw view into the
      // nested binding stored in includeTopBar.
      CommonTitleBarV2Binding binding_includeTopBar = CommonTitleBarV2Binding.bind(includeTopBar);

      id = R.id.iv_Avatar;
      FengUserAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lyCommonOperateLayout;
      CommonOperateLayout lyCommonOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyCommonOperateLayout == null) {
        break missingId;
      }

      id = R.id.ly_feed_grid_layout;
      ViewStub lyFeedGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedGridLayout == null) {
        break missingId;
      }

      id = R.id.ly_feed_pic;
      ViewStub lyFeedPic = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedPic == null) {
        break missingId;
      }

      id = R.id.ly_feed_video;
      ViewStub lyFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedVideo == null) {
        break missingId;
      }

      id = R.id.ly_Medal;
      MedalLayout lyMedal = ViewBindings.findChildViewById(rootView, id);
      if (lyMedal == null) {
        break missingId;
      }

      id = R.id.ly_quoting_works;
      QuotingWorksLayout lyQuotingWorks = ViewBindings.findChildViewById(rootView, id);
      if (lyQuotingWorks == null) {
        break missingId;
      }

      id = R.id.ly_topic;
      LinearLayout lyTopic = ViewBindings.findChildViewById(rootView, id);
      if (lyTopic == null) {
        break missingId;
      }

      id = R.id.lyUserInfo;
      LinearLayout lyUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyUserInfo == null) {
        break missingId;
      }

      // main is not searched for, because it is the root itself. A root that is not a LinearLayout
      // throws ClassCastException here, before the remaining children are checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rvComment;
      CommentLoadMoreRecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.svContent;
      CustomNesetdScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and main hold the same reference.
      return new ActivityFeedDetailBinding((LinearLayout) rootView, btFollow,
          binding_includeTopBar, ivAvatar, lyCommonOperateLayout, lyFeedGridLayout, lyFeedPic,
          lyFeedVideo, lyMedal, lyQuotingWorks, lyTopic, lyUserInfo, main, rvComment, svContent,
          tvComment, tvContent, tvCreateTime, tvName, tvTitle, tvTopic);
    }
    // This is reached only through a break, so id names the missing view. getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
