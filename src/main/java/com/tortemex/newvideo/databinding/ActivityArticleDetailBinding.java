/*
 * Binds the inflated activity_article_detail layout to typed view references, so callers reach
 * each child view through a field instead of repeated id lookups. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up every required child, wraps the nested
 * region-limited view in its own binding, and passes everything to the private constructor. A
 * missing child stops bind at the first absent id and throws, so a returned instance holds a
 * non-null reference in every field. The object keeps no state beyond these final references.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.widget.CommentLoadMoreRecyclerView;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.CustomScrollView;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

/**
 * Final with a private constructor, so the only instances are the ones bind returns.
 */
public final class ActivityArticleDetailBinding implements ViewBinding {
  /**
   * The root LinearLayout that getRoot returns; bind stores this same object in llArticleRoot as
   * well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout articleLabel;

  @NonNull
  public final TextView btShareAiArticle;

  @NonNull
  public final FlowGroupView flowLayout;

  @NonNull
  public final ImageView ivArticleMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FengUserAvatar ivSubscribeAvatar;

  @NonNull
  public final FengUserAvatar ivTitleAvatar;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final CommonOperateLayout layoutCommonOperate;

  @NonNull
  public final LinearLayout llArticleRoot;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final FrameLayout lyActionBottom;

  @NonNull
  public final CardView lyPlayerTiny;

  @NonNull
  public final RelativeLayout lyRootComment;

  @NonNull
  public final RelativeLayout lyRootRecommend;

  @NonNull
  public final NiceVideoPlayerV3 nvArticleVideo;

  @NonNull
  public final RelativeLayout rlMedia;

  @NonNull
  public final RelativeLayout rlSubscribeLayout;

  @NonNull
  public final CommentLoadMoreRecyclerView rvComment;

  @NonNull
  public final RecyclerView rvRelavance;

  @NonNull
  public final CommonStatusViewV2 statusView;

  @NonNull
  public final CustomScrollView svArticle;

  @NonNull
  public final FollowOperateRectangleView topFollowView;

  @NonNull
  public final FengTextView tvArticleName;

  @NonNull
  public final FengTextView tvArticlePublishTime;

  @NonNull
  public final TextView tvArticleSource;

  @NonNull
  public final FengTextView tvComment;

  @NonNull
  public final FengTextView tvExclusive;

  @NonNull
  public final FengTextView tvOriginal;

  @NonNull
  public final FengTextView tvRelavance;

  @NonNull
  public final FengTextView tvSubscribeBrief;

  @NonNull
  public final FollowOperateRectangleView tvSubscribeFollow;

  @NonNull
  public final FengTextView tvSubscribeName;

  @NonNull
  public final FengTextView tvTopTitle;

  /**
   * Nested binding rather than a view: bind finds the view_article_region_limited child and wraps
   * it, so that child's own views are reached through this field.
   */
  @NonNull
  public final ViewArticleRegionLimitedBinding viewArticleRegionLimited;

  @NonNull
  public final FrameLayout webviewRoot;

  /**
   * Private, so an instance exists only after every lookup in bind has succeeded. The argument
   * order must match the fields because many parameters share a type: swapping two FengTextView
   * arguments would still compile but would bind the wrong views.
   */
  private ActivityArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout articleLabel, @NonNull TextView btShareAiArticle,
      @NonNull FlowGroupView flowLayout, @NonNull ImageView ivArticleMore,
      @NonNull ImageView ivBack, @NonNull FengUserAvatar ivSubscribeAvatar,
      @NonNull FengUserAvatar ivTitleAvatar, @NonNull TextView labelTitle,
      @NonNull CommonOperateLayout layoutCommonOperate, @NonNull LinearLayout llArticleRoot,
      @NonNull LinearLayout llInfo, @NonNull FrameLayout lyActionBottom,
      @NonNull CardView lyPlayerTiny, @NonNull RelativeLayout lyRootComment,
      @NonNull RelativeLayout lyRootRecommend, @NonNull NiceVideoPlayerV3 nvArticleVideo,
      @NonNull RelativeLayout rlMedia, @NonNull RelativeLayout rlSubscribeLayout,
      @NonNull CommentLoadMoreRecyclerView rvComment, @NonNull RecyclerView rvRelavance,
      @NonNull CommonStatusViewV2 statusView, @NonNull CustomScrollView svArticle,
      @NonNull FollowOperateRectangleView topFollowView, @NonNull FengTextView tvArticleName,
      @NonNull FengTextView tvArticlePublishTime, @NonNull TextView tvArticleSource,
      @NonNull FengTextView tvComment, @NonNull FengTextView tvExclusive,
      @NonNull FengTextView tvOriginal, @NonNull FengTextView tvRelavance,
      @NonNull FengTextView tvSubscribeBrief, @NonNull FollowOperateRectangleView tvSubscribeFollow,
      @NonNull FengTextView tvSubscribeName, @NonNull FengTextView tvTopTitle,
      @NonNull ViewArticleRegionLimitedBinding viewArticleRegionLimited,
      @NonNull FrameLayout webviewRoot) {
    this.rootView = rootView;
    this.articleLabel = articleLabel;
    this.btShareAiArticle = btShareAiArticle;
    this.flowLayout = flowLayout;
    this.ivArticleMore = ivArticleMore;
    this.ivBack = ivBack;
    this.ivSubscribeAvatar = ivSubscribeAvatar;
    this.ivTitleAvatar = ivTitleAvatar;
    this.labelTitle = labelTitle;
    this.layoutCommonOperate = layoutCommonOperate;
    // llArticleRoot receives the same object as rootView, so either reference reaches the root.
    this.llArticleRoot = llArticleRoot;
    this.llInfo = llInfo;
    this.lyActionBottom = lyActionBottom;
    this.lyPlayerTiny = lyPlayerTiny;
    this.lyRootComment = lyRootComment;
    this.lyRootRecommend = lyRootRecommend;
    this.nvArticleVideo = nvArticleVideo;
    this.rlMedia = rlMedia;
    this.rlSubscribeLayout = rlSubscribeLayout;
    this.rvComment = rvComment;
    this.rvRelavance = rvRelavance;
    this.statusView = statusView;
    this.svArticle = svArticle;
    this.topFollowView = topFollowView;
    this.tvArticleName = tvArticleName;
    this.tvArticlePublishTime = tvArticlePublishTime;
    this.tvArticleSource = tvArticleSource;
    this.tvComment = tvComment;
    this.tvExclusive = tvExclusive;
    this.tvOriginal = tvOriginal;
    this.tvRelavance = tvRelavance;
    this.tvSubscribeBrief = tvSubscribeBrief;
    this.tvSubscribeFollow = tvSubscribeFollow;
    this.tvSubscribeName = tvSubscribeName;
    this.tvTopTitle = tvTopTitle;
    this.viewArticleRegionLimited = viewArticleRegionLimited;
    this.webviewRoot = webviewRoot;
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false: the root gets no layout params
   * from a container and stays detached.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from the layout's
   * attributes. When attachToParent is true, parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, because inflating with attach set to true returns the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    // Attaching happens after inflation, so the view handed to bind is still the layout's own top
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, the id being sought is stored in id, so leaving the labeled block carries
   * the culprit id to the error path below. The root must be a LinearLayout: otherwise the cast
   * that fills llArticleRoot throws ClassCastException once the first nine lookups succeed.
   */
  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.article_label;
      // findChildViewById searches only below rootView and returns null when no child has the id.
      // A child of a different class under the id fails at this assignment with
      // ClassCastException, not with the missing-view error.
      RelativeLayout articleLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleLabel == null) {
        break missingId;
      }

      id = R.id.bt_share_ai_article;
      TextView btShareAiArticle = ViewBindings.findChildViewById(rootView, id);
      if (btShareAiArticle == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowGroupView flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_article_more;
      ImageView ivArticleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleMore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_avatar;
      FengUserAvatar ivSubscribeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_title_avatar;
      FengUserAvatar ivTitleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAvatar == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_common_operate;
      CommonOperateLayout layoutCommonOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonOperate == null) {
        break missingId;
      }

      // The root itself plays this part, so it is cast instead of looked up, since
      // findChildViewById does not match rootView. id is not updated here because nothing can be
      // missing at this step, and a root of the wrong type throws ClassCastException at this cast.
      LinearLayout llArticleRoot = (LinearLayout) rootView;

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.lyActionBottom;
      FrameLayout lyActionBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyActionBottom == null) {
        break missingId;
      }

      id = R.id.ly_player_tiny;
      CardView lyPlayerTiny = ViewBindings.findChildViewById(rootView, id);
      if (lyPlayerTiny == null) {
        break missingId;
      }

      id = R.id.ly_root_comment;
      RelativeLayout lyRootComment = ViewBindings.findChildViewById(rootView, id);
      if (lyRootComment == null) {
        break missingId;
      }

      id = R.id.ly_root_recommend;
      RelativeLayout lyRootRecommend = ViewBindings.findChildViewById(rootView, id);
      if (lyRootRecommend == null) {
        break missingId;
      }

      id = R.id.nv_article_video;
      NiceVideoPlayerV3 nvArticleVideo = ViewBindings.findChildViewById(rootView, id);
      if (nvArticleVideo == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.rl_subscribe_layout;
      RelativeLayout rlSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSubscribeLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      CommentLoadMoreRecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_relavance;
      RecyclerView rvRelavance = ViewBindings.findChildViewById(rootView, id);
      if (rvRelavance == null) {
        break missingId;
      }

      id = R.id.statusView;
      CommonStatusViewV2 statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.sv_article;
      CustomScrollView svArticle = ViewBindings.findChildViewById(rootView, id);
      if (svArticle == null) {
        break missingId;
      }

      id = R.id.top_follow_view;
      FollowOperateRectangleView topFollowView = ViewBindings.findChildViewById(rootView, id);
      if (topFollowView == null) {
        break missingId;
      }

      id = R.id.tv_article_name;
      FengTextView tvArticleName = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleName == null) {
        break missingId;
      }

      id = R.id.tv_article_publish_time;
      FengTextView tvArticlePublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlePublishTime == null) {
        break missingId;
      }

      id = R.id.tv_article_source;
      TextView tvArticleSource = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleSource == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      FengTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_exclusive;
      FengTextView tvExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusive == null) {
        break missingId;
      }

      id = R.id.tv_original;
      FengTextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_relavance;
      FengTextView tvRelavance = ViewBindings.findChildViewById(rootView, id);
      if (tvRelavance == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_brief;
      FengTextView tvSubscribeBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeBrief == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_follow;
      FollowOperateRectangleView tvSubscribeFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeFollow == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_name;
      FengTextView tvSubscribeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeName == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      FengTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.view_article_region_limited;
      // Found as a plain View because the field stores the nested binding, not the view; if it is
      // absent, the check below still reports view_article_region_limited.
      View viewArticleRegionLimited = ViewBindings.findChildViewById(rootView, id);
      if (viewArticleRegionLimited == null) {
        break missingId;
      }
      // The nested bind receives the found view as its own root, and runs before webview_root is
      // looked up.
      ViewArticleRegionLimitedBinding binding_viewArticleRegionLimited = ViewArticleRegionLimitedBinding.bind(viewArticleRegionLimited);

      id = R.id.webview_root;
      FrameLayout webviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (webviewRoot == null) {
        break missingId;
      }

      // The only return: it is reached only when every lookup passed. rootView is cast again for
      // the root field, so rootView and llArticleRoot name the same object.
      return new ActivityArticleDetailBinding((LinearLayout) rootView, articleLabel,
          btShareAiArticle, flowLayout, ivArticleMore, ivBack, ivSubscribeAvatar, ivTitleAvatar,
          labelTitle, layoutCommonOperate, llArticleRoot, llInfo, lyActionBottom, lyPlayerTiny,
          lyRootComment, lyRootRecommend, nvArticleVideo, rlMedia, rlSubscribeLayout, rvComment,
          rvRelavance, statusView, svArticle, topFollowView, tvArticleName, tvArticlePublishTime,
          tvArticleSource, tvComment, tvExclusive, tvOriginal, tvRelavance, tvSubscribeBrief,
          tvSubscribeFollow, tvSubscribeName, tvTopTitle, binding_viewArticleRegionLimited,
          webviewRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name. For example, if tv_top_title were absent but every earlier view
    // present, id would still hold R.id.tv_top_title when the block exits, and that name would
    // appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resolved name appended to the fixed prefix, so a
    // mismatched layout fails inside bind rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
