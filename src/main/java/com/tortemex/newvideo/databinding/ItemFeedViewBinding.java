/*
 * View binding for item_feed_view, a feed entry row: inflate builds the layout and bind resolves
 * eighteen required children, then wraps them with the LinearLayout root. The children cover the
 * author avatar, name, honor and publish time, the follow controls, a more-action image, the title
 * and brief text, the topic and audit labels, a quoted-works block and three ViewStub slots. Any
 * child not found stops bind with a NullPointerException naming the first missing id, so a partial
 * binding never exists.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FeedContentSTv;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.QuotingWorksLayout;
import com.tortemex.newvideo.widget.TagTextView;
import com.tortemex.newvideo.widget.common.FollowActionOperateLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedViewBinding implements ViewBinding {
  /**
   * Root row returned by getRoot; the public fields below are descendants of it found by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowActionOperateLayout followActionOperate;

  @NonNull
  public final FrameLayout followAuthorAvatarFl;

  @NonNull
  public final RoundedImageView followAuthorAvatarIv;

  @NonNull
  public final ImageView followAuthorAvatarVipIv;

  @NonNull
  public final MedalLayout followAuthorHonorLl;

  @NonNull
  public final TextView followAuthorNameTv;

  @NonNull
  public final FeedContentSTv followContentBriefTv;

  @NonNull
  public final TagTextView followContentTitleTv;

  @NonNull
  public final FollowOperateRectangleView followFollowView;

  @NonNull
  public final TextView followPublishTimeTv;

  @NonNull
  public final ImageView ivMoreAction;

  /**
   * The three ViewStub fields reference the stubs themselves; once a stub is inflated it leaves
   * the view hierarchy, so the field keeps pointing at the detached stub and not at the view that
   * replaced it.
   */
  @NonNull
  public final ViewStub lyFeedGridLayout;

  @NonNull
  public final ViewStub lyFeedPic;

  @NonNull
  public final ViewStub lyFeedVideo;

  /**
   * As with the other custom widget fields, the view at this id must be an instance of
   * QuotingWorksLayout, or bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final QuotingWorksLayout lyQuotingWorks;

  @NonNull
  public final LinearLayout lyTopic;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private, so only bind creates instances, and only after every argument has been checked
   * against null.
   */
  private ItemFeedViewBinding(@NonNull LinearLayout rootView,
      @NonNull FollowActionOperateLayout followActionOperate,
      @NonNull FrameLayout followAuthorAvatarFl, @NonNull RoundedImageView followAuthorAvatarIv,
      @NonNull ImageView followAuthorAvatarVipIv, @NonNull MedalLayout followAuthorHonorLl,
      @NonNull TextView followAuthorNameTv, @NonNull FeedContentSTv followContentBriefTv,
      @NonNull TagTextView followContentTitleTv,
      @NonNull FollowOperateRectangleView followFollowView, @NonNull TextView followPublishTimeTv,
      @NonNull ImageView ivMoreAction, @NonNull ViewStub lyFeedGridLayout,
      @NonNull ViewStub lyFeedPic, @NonNull ViewStub lyFeedVideo,
      @NonNull QuotingWorksLayout lyQuotingWorks, @NonNull LinearLayout lyTopic,
      @NonNull TextView tvAudit, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.followActionOperate = followActionOperate;
    this.followAuthorAvatarFl = followAuthorAvatarFl;
    this.followAuthorAvatarIv = followAuthorAvatarIv;
    this.followAuthorAvatarVipIv = followAuthorAvatarVipIv;
    this.followAuthorHonorLl = followAuthorHonorLl;
    this.followAuthorNameTv = followAuthorNameTv;
    this.followContentBriefTv = followContentBriefTv;
    this.followContentTitleTv = followContentTitleTv;
    this.followFollowView = followFollowView;
    this.followPublishTimeTv = followPublishTimeTv;
    this.ivMoreAction = ivMoreAction;
    this.lyFeedGridLayout = lyFeedGridLayout;
    this.lyFeedPic = lyFeedPic;
    this.lyFeedVideo = lyFeedVideo;
    this.lyQuotingWorks = lyQuotingWorks;
    this.lyTopic = lyTopic;
    this.tvAudit = tvAudit;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from a non-null parent while
    // leaving the attach to the code below; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_feed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even on a freshly inflated row, so a layout that drops a required id fails at
    // inflate time.
    return bind(root);
  }

  @NonNull
  public static ItemFeedViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks follow a fixed order from follow_action_operate to tv_topic; if only ly_feed_pic and
    // tv_audit are missing, the exception names ly_feed_pic because it is checked first.
    missingId: {
      id = com.elnonor.video.R.id.follow_action_operate;
      // findChildViewById searches under the root, not the root itself, and returns null when
      // nothing there has the id.
      FollowActionOperateLayout followActionOperate = ViewBindings.findChildViewById(rootView, id);
      if (followActionOperate == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_author_avatar_fl;
      FrameLayout followAuthorAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorAvatarFl == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_author_avatar_iv;
      RoundedImageView followAuthorAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorAvatarIv == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_author_avatar_vip_iv;
      ImageView followAuthorAvatarVipIv = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorAvatarVipIv == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_author_honor_ll;
      MedalLayout followAuthorHonorLl = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorHonorLl == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_author_name_tv;
      TextView followAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (followAuthorNameTv == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_content_brief_tv;
      FeedContentSTv followContentBriefTv = ViewBindings.findChildViewById(rootView, id);
      if (followContentBriefTv == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_content_title_tv;
      TagTextView followContentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (followContentTitleTv == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_follow_view;
      FollowOperateRectangleView followFollowView = ViewBindings.findChildViewById(rootView, id);
      if (followFollowView == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.follow_publish_time_tv;
      TextView followPublishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (followPublishTimeTv == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.iv_more_action;
      ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAction == null) {
        break missingId;
      }

      // bind expects the stubs not yet inflated; once inflated, a stub has left the hierarchy, so
      // its id no longer finds a ViewStub.
      id = com.elnonor.video.R.id.ly_feed_grid_layout;
      ViewStub lyFeedGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedGridLayout == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_feed_pic;
      ViewStub lyFeedPic = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedPic == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_feed_video;
      ViewStub lyFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedVideo == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_quoting_works;
      QuotingWorksLayout lyQuotingWorks = ViewBindings.findChildViewById(rootView, id);
      if (lyQuotingWorks == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.ly_topic;
      LinearLayout lyTopic = ViewBindings.findChildViewById(rootView, id);
      if (lyTopic == null) {
        break missingId;
      }

      // tv_audit and tv_topic come last, so a failure here means every earlier view was found.
      id = com.elnonor.video.R.id.tv_audit;
      TextView tvAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvAudit == null) {
        break missingId;
      }

      id = com.elnonor.video.R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Casting the root means a layout whose top view is not a LinearLayout throws
      // ClassCastException after all lookups succeed.
      return new ItemFeedViewBinding((LinearLayout) rootView, followActionOperate,
          followAuthorAvatarFl, followAuthorAvatarIv, followAuthorAvatarVipIv, followAuthorHonorLl,
          followAuthorNameTv, followContentBriefTv, followContentTitleTv, followFollowView,
          followPublishTimeTv, ivMoreAction, lyFeedGridLayout, lyFeedPic, lyFeedVideo,
          lyQuotingWorks, lyTopic, tvAudit, tvTopic);
    }
    // getResourceName renders the stored id as package:type/entry for the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
