/*
 * Inflates the activity_article_detail_v6 layout and holds typed, final references to its views,
 * so screen code can reach them without id lookups of its own. Both inflate overloads end in bind,
 * which resolves each id beneath the RelativeLayout root in a fixed order and hands the results to
 * the private constructor. llArticleRoot is the root itself rather than a child.
 * viewArticleRegionLimited is a nested binding built from an included view rather than a raw view.
 * If any lookup fails, bind throws NullPointerException naming that id, so a returned binding has
 * every field set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.article.view.ArticleScrollView;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.LabelGroupView;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.tortemex.newvideo.widget.common.CommonOperateLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleViewV6;

/**
 * 文章详情页
 */
public final class ActivityArticleDetailV6Binding implements ViewBinding {
    /**
     * The same object as llArticleRoot, because bind casts the passed view for both; getRoot
     * returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field, final and set only in the constructor, so it refers to one view for
     * the binding's whole life; a freshly inflated layout needs a new binding.
     */
    @NonNull
    public final LinearLayout btExpand;

    @NonNull
    public final LinearLayout btNextArticle;

    @NonNull
    public final CardView btNextCard;

    /**
     * Typed SpecialSharedSmall, not ImageView, despite the iv prefix.
     */
    @NonNull
    public final SpecialSharedSmall ivArticleMore;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FengUserAvatar ivNextSubscribeAvatar;

    @NonNull
    public final FengUserAvatar ivSubscribeAvatar;

    @NonNull
    public final FengUserAvatar ivTitleAvatar;

    @NonNull
    public final CommonOperateLayout layoutCommonOperate;

    @NonNull
    public final LabelGroupView layoutLabel;

    /**
     * Not looked up. bind casts the root itself, so this is the layout's top RelativeLayout and
     * never a separate child.
     */
    @NonNull
    public final RelativeLayout llArticleRoot;

    @NonNull
    public final FrameLayout lyActionBottom;

    @NonNull
    public final FrameLayout lyChangeItemSkeletonScreen;

    @NonNull
    public final RelativeLayout lyContent;

    @NonNull
    public final RelativeLayout lyExpand;

    @NonNull
    public final LinearLayout lyNextArticleInfo;

    @NonNull
    public final RelativeLayout lyNextSubscribeInfo;

    /**
     * A CardView, as is btNextCard, despite the ly prefix that most FrameLayout and RelativeLayout
     * fields here share.
     */
    @NonNull
    public final CardView lyPlayerTiny;

    @NonNull
    public final NiceVideoPlayerV3 nvArticleVideo;

    @NonNull
    public final RelativeLayout rlSubscribeLayout;

    @NonNull
    public final CommonStatusViewV2 statusView;

    /**
     * Typed ArticleScrollView, so bind throws ClassCastException if the view under sv_article has
     * another class.
     */
    @NonNull
    public final ArticleScrollView svArticle;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final FollowOperateRectangleViewV6 topFollowView;

    @NonNull
    public final FengTextView tvArticleName;

    @NonNull
    public final FengTextView tvArticlePublishTime;

    @NonNull
    public final FengTextView tvCategoryName;

    @NonNull
    public final FengTextView tvNextArticle;

    @NonNull
    public final FengTextView tvNextArticlePublishTime;

    @NonNull
    public final FengTextView tvNextArticleTitle;

    @NonNull
    public final FengTextView tvNextCategoryName;

    @NonNull
    public final FengTextView tvNextSubscribeBrief;

    /**
     * A FollowOperateRectangleViewV6, not a text view, despite the tv prefix; the same holds for
     * tvSubscribeFollow.
     */
    @NonNull
    public final FollowOperateRectangleViewV6 tvNextSubscribeFollow;

    @NonNull
    public final FengTextView tvNextSubscribeName;

    @NonNull
    public final FengTextView tvSubscribeBrief;

    @NonNull
    public final FollowOperateRectangleViewV6 tvSubscribeFollow;

    @NonNull
    public final FengTextView tvSubscribeName;

    @NonNull
    public final FengTextView tvTopSubscribeName;

    /**
     * A nested binding for the included view, not the view itself; that view is reached through
     * the nested binding's getRoot.
     */
    @NonNull
    public final ViewArticleRegionLimitedBinding viewArticleRegionLimited;

    @NonNull
    public final FrameLayout webviewRoot;

    /**
     * Private, so instances come only from bind, which supplies every argument non-null. Arguments
     * are positional and many share FengTextView, so swapping two here or in the call in bind
     * still compiles but binds the wrong views.
     */
    private ActivityArticleDetailV6Binding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btExpand, @NonNull LinearLayout btNextArticle,
            @NonNull CardView btNextCard, @NonNull SpecialSharedSmall ivArticleMore,
            @NonNull ImageView ivBack, @NonNull FengUserAvatar ivNextSubscribeAvatar,
            @NonNull FengUserAvatar ivSubscribeAvatar, @NonNull FengUserAvatar ivTitleAvatar,
            @NonNull CommonOperateLayout layoutCommonOperate, @NonNull LabelGroupView layoutLabel,
            @NonNull RelativeLayout llArticleRoot, @NonNull FrameLayout lyActionBottom,
            @NonNull FrameLayout lyChangeItemSkeletonScreen, @NonNull RelativeLayout lyContent,
            @NonNull RelativeLayout lyExpand, @NonNull LinearLayout lyNextArticleInfo,
            @NonNull RelativeLayout lyNextSubscribeInfo, @NonNull CardView lyPlayerTiny,
            @NonNull NiceVideoPlayerV3 nvArticleVideo, @NonNull RelativeLayout rlSubscribeLayout,
            @NonNull CommonStatusViewV2 statusView, @NonNull ArticleScrollView svArticle,
            @NonNull RelativeLayout topBar, @NonNull FollowOperateRectangleViewV6 topFollowView,
            @NonNull FengTextView tvArticleName, @NonNull FengTextView tvArticlePublishTime,
            @NonNull FengTextView tvCategoryName, @NonNull FengTextView tvNextArticle,
            @NonNull FengTextView tvNextArticlePublishTime,
            @NonNull FengTextView tvNextArticleTitle,
            @NonNull FengTextView tvNextCategoryName,
            @NonNull FengTextView tvNextSubscribeBrief,
            @NonNull FollowOperateRectangleViewV6 tvNextSubscribeFollow,
            @NonNull FengTextView tvNextSubscribeName,
            @NonNull FengTextView tvSubscribeBrief,
            @NonNull FollowOperateRectangleViewV6 tvSubscribeFollow,
            @NonNull FengTextView tvSubscribeName,
            @NonNull FengTextView tvTopSubscribeName,
            @NonNull ViewArticleRegionLimitedBinding viewArticleRegionLimited,
            @NonNull FrameLayout webviewRoot) {
        this.rootView = rootView;
        this.btExpand = btExpand;
        this.btNextArticle = btNextArticle;
        this.btNextCard = btNextCard;
        this.ivArticleMore = ivArticleMore;
        this.ivBack = ivBack;
        this.ivNextSubscribeAvatar = ivNextSubscribeAvatar;
        this.ivSubscribeAvatar = ivSubscribeAvatar;
        this.ivTitleAvatar = ivTitleAvatar;
        this.layoutCommonOperate = layoutCommonOperate;
        this.layoutLabel = layoutLabel;
        this.llArticleRoot = llArticleRoot;
        this.lyActionBottom = lyActionBottom;
        this.lyChangeItemSkeletonScreen = lyChangeItemSkeletonScreen;
        this.lyContent = lyContent;
        this.lyExpand = lyExpand;
        this.lyNextArticleInfo = lyNextArticleInfo;
        this.lyNextSubscribeInfo = lyNextSubscribeInfo;
        this.lyPlayerTiny = lyPlayerTiny;
        this.nvArticleVideo = nvArticleVideo;
        this.rlSubscribeLayout = rlSubscribeLayout;
        this.statusView = statusView;
        this.svArticle = svArticle;
        this.topBar = topBar;
        this.topFollowView = topFollowView;
        this.tvArticleName = tvArticleName;
        this.tvArticlePublishTime = tvArticlePublishTime;
        this.tvCategoryName = tvCategoryName;
        this.tvNextArticle = tvNextArticle;
        this.tvNextArticlePublishTime = tvNextArticlePublishTime;
        this.tvNextArticleTitle = tvNextArticleTitle;
        this.tvNextCategoryName = tvNextCategoryName;
        this.tvNextSubscribeBrief = tvNextSubscribeBrief;
        this.tvNextSubscribeFollow = tvNextSubscribeFollow;
        this.tvNextSubscribeName = tvNextSubscribeName;
        this.tvSubscribeBrief = tvSubscribeBrief;
        this.tvSubscribeFollow = tvSubscribeFollow;
        this.tvSubscribeName = tvSubscribeName;
        this.tvTopSubscribeName = tvTopSubscribeName;
        this.viewArticleRegionLimited = viewArticleRegionLimited;
        this.webviewRoot = webviewRoot;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArticleDetailV6Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent-made LayoutParams until some container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArticleDetailV6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so parent only supplies LayoutParams and the returned
        // root is the inflated view itself; addView then attaches it. attachToParent true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_article_detail_v6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleDetailV6Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump to the error path after it, with id still
        // holding the missing id. Control cannot run off the end of the block because its last
        // statement returns.
        missingId: {
            // Lookups run in this order and stop at the first miss, so with bt_expand and
            // webview_root both absent only bt_expand is named.
            id = R.id.bt_expand;
            LinearLayout btExpand = ViewBindings.findChildViewById(rootView, id);
            if (btExpand == null) {
                break missingId;
            }

            id = R.id.bt_next_article;
            LinearLayout btNextArticle = ViewBindings.findChildViewById(rootView, id);
            if (btNextArticle == null) {
                break missingId;
            }

            id = R.id.bt_next_card;
            CardView btNextCard = ViewBindings.findChildViewById(rootView, id);
            if (btNextCard == null) {
                break missingId;
            }

            id = R.id.iv_article_more;
            SpecialSharedSmall ivArticleMore = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleMore == null) {
                break missingId;
            }

            // iv_back is read from com.elnonor.video.R rather than this package's R. Lookups
            // compare raw ints, so the layout must use an id with this exact value.
            id = com.elnonor.video.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_next_subscribe_avatar;
            FengUserAvatar ivNextSubscribeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivNextSubscribeAvatar == null) {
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

            id = R.id.layout_common_operate;
            // The generic lookup casts on assignment: if this id belongs to a view that is not a
            // CommonOperateLayout, ClassCastException is thrown here, not the missing-view
            // exception.
            CommonOperateLayout layoutCommonOperate = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonOperate == null) {
                break missingId;
            }

            id = R.id.layout_label;
            LabelGroupView layoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLabel == null) {
                break missingId;
            }

            // findChildViewById only searches beneath the root, so the root is taken by cast
            // instead, and no null check is needed.
            RelativeLayout llArticleRoot = (RelativeLayout) rootView;

            // This id name is camel case, unlike most here, and must match the layout's id exactly
            // as written.
            id = R.id.lyActionBottom;
            FrameLayout lyActionBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyActionBottom == null) {
                break missingId;
            }

            id = R.id.ly_change_item_skeleton_screen;
            FrameLayout lyChangeItemSkeletonScreen = ViewBindings.findChildViewById(rootView, id);
            if (lyChangeItemSkeletonScreen == null) {
                break missingId;
            }

            id = R.id.ly_content;
            RelativeLayout lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.ly_expand;
            RelativeLayout lyExpand = ViewBindings.findChildViewById(rootView, id);
            if (lyExpand == null) {
                break missingId;
            }

            id = R.id.ly_next_article_info;
            LinearLayout lyNextArticleInfo = ViewBindings.findChildViewById(rootView, id);
            if (lyNextArticleInfo == null) {
                break missingId;
            }

            id = R.id.ly_next_subscribe_info;
            RelativeLayout lyNextSubscribeInfo = ViewBindings.findChildViewById(rootView, id);
            if (lyNextSubscribeInfo == null) {
                break missingId;
            }

            id = R.id.ly_player_tiny;
            CardView lyPlayerTiny = ViewBindings.findChildViewById(rootView, id);
            if (lyPlayerTiny == null) {
                break missingId;
            }

            id = R.id.nv_article_video;
            NiceVideoPlayerV3 nvArticleVideo = ViewBindings.findChildViewById(rootView, id);
            if (nvArticleVideo == null) {
                break missingId;
            }

            id = R.id.rl_subscribe_layout;
            RelativeLayout rlSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlSubscribeLayout == null) {
                break missingId;
            }

            id = R.id.statusView;
            CommonStatusViewV2 statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.sv_article;
            ArticleScrollView svArticle = ViewBindings.findChildViewById(rootView, id);
            if (svArticle == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.top_follow_view;
            // topFollowView, tvNextSubscribeFollow and tvSubscribeFollow are separate ids of the
            // same class; each lookup must find its own view.
            FollowOperateRectangleViewV6 topFollowView = ViewBindings.findChildViewById(rootView, id);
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

            // Like iv_back, this id is taken from com.elnonor.video.R. The same rule applies:
            // the layout must use an id with this exact value.
            id = com.elnonor.video.R.id.tv_category_name;
            FengTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            id = R.id.tv_next_article;
            FengTextView tvNextArticle = ViewBindings.findChildViewById(rootView, id);
            if (tvNextArticle == null) {
                break missingId;
            }

            id = R.id.tv_next_article_publish_time;
            FengTextView tvNextArticlePublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNextArticlePublishTime == null) {
                break missingId;
            }

            id = R.id.tv_next_article_title;
            FengTextView tvNextArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNextArticleTitle == null) {
                break missingId;
            }

            id = R.id.tv_next_category_name;
            FengTextView tvNextCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvNextCategoryName == null) {
                break missingId;
            }

            id = R.id.tv_next_subscribe_brief;
            FengTextView tvNextSubscribeBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvNextSubscribeBrief == null) {
                break missingId;
            }

            id = R.id.tv_next_subscribe_follow;
            FollowOperateRectangleViewV6 tvNextSubscribeFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvNextSubscribeFollow == null) {
                break missingId;
            }

            id = R.id.tv_next_subscribe_name;
            FengTextView tvNextSubscribeName = ViewBindings.findChildViewById(rootView, id);
            if (tvNextSubscribeName == null) {
                break missingId;
            }

            id = R.id.tv_subscribe_brief;
            FengTextView tvSubscribeBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeBrief == null) {
                break missingId;
            }

            id = R.id.tv_subscribe_follow;
            FollowOperateRectangleViewV6 tvSubscribeFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeFollow == null) {
                break missingId;
            }

            id = R.id.tv_subscribe_name;
            FengTextView tvSubscribeName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeName == null) {
                break missingId;
            }

            id = R.id.tv_top_subscribe_name;
            FengTextView tvTopSubscribeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopSubscribeName == null) {
                break missingId;
            }

            id = R.id.view_article_region_limited;
            // Read as a plain View, so any class is accepted here; typed access comes from the
            // nested binding below.
            View viewArticleRegionLimited = ViewBindings.findChildViewById(rootView, id);
            if (viewArticleRegionLimited == null) {
                break missingId;
            }
            // Runs the nested binding's own bind on the included view. Any exception it throws is
            // not caught here and leaves this bind directly, bypassing the message built below.
            ViewArticleRegionLimitedBinding binding_viewArticleRegionLimited = ViewArticleRegionLimitedBinding.bind(viewArticleRegionLimited);

            // Checked after the nested bind, so a failure inside the included view surfaces before
            // a missing webview_root.
            id = R.id.webview_root;
            FrameLayout webviewRoot = ViewBindings.findChildViewById(rootView, id);
            if (webviewRoot == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The nested binding, not the raw included
            // view, is passed for viewArticleRegionLimited.
            return new ActivityArticleDetailV6Binding((RelativeLayout) rootView, btExpand,
                    btNextArticle, btNextCard, ivArticleMore, ivBack, ivNextSubscribeAvatar,
                    ivSubscribeAvatar, ivTitleAvatar, layoutCommonOperate, layoutLabel,
                    llArticleRoot, lyActionBottom, lyChangeItemSkeletonScreen, lyContent, lyExpand,
                    lyNextArticleInfo, lyNextSubscribeInfo, lyPlayerTiny, nvArticleVideo,
                    rlSubscribeLayout, statusView, svArticle, topBar, topFollowView, tvArticleName,
                    tvArticlePublishTime, tvCategoryName, tvNextArticle, tvNextArticlePublishTime,
                    tvNextArticleTitle, tvNextCategoryName, tvNextSubscribeBrief,
                    tvNextSubscribeFollow, tvNextSubscribeName, tvSubscribeBrief,
                    tvSubscribeFollow, tvSubscribeName, tvTopSubscribeName,
                    binding_viewArticleRegionLimited, webviewRoot);
        }
        // Maps the int id to a package:type/entry name, for example one ending in id/bt_expand. An
        // id these resources do not know makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException rather than a dedicated type; the
        // resource name in the message is what identifies it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
