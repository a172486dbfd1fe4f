/*
 * Shows one feed post. The presenter reads the launching intent and calls back displayDetail,
 * which fills in the post text with tappable topic tags, the creator and follow controls, a topic
 * chip, a quoted work, the operate bar, the comments and then one media block: a video cover, a
 * single image or an image grid. Scrolling past the creator block shows a header avatar and name.
 * When one was added, it also shows a second follow button that forwards its clicks to the main
 * one and mirrors its state. The share board adds report and block entries only for posts by other
 * users. The presenter calls back to show the more-menu dialog, report delete results and close
 * the page.
 */
package com.tortemex.newvideo.business.feed.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.core.bean.topic.ImageInfo
import com.elnonor.firebase.GAButtonResourceClickSender
import com.elnonor.language.getLocalString
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ShareBoardManager
import com.elnonor.share.ui.ShareBoardItem
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.business.feed.contract.FeedDetailActivityContract
import com.tortemex.newvideo.business.feed.dialog.ActionListSheetDialog
import com.tortemex.newvideo.business.feed.presenter.FeedDetailPresenter
import com.tortemex.newvideo.business.follow.adapter.FollowGridNinePicAdapter
import com.tortemex.newvideo.databinding.ActivityFeedDetailBinding
import com.tortemex.newvideo.event.BlockEvent
import com.tortemex.newvideo.preferences.BlockPreUtils
import com.tortemex.newvideo.serverapi.PraiseManager
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.CustomNesetdScrollView
import com.tortemex.newvideo.widget.SharedSmall
import com.tortemex.newvideo.widget.decoration.GridDividerItemDecoration
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView

import org.greenrobot.eventbus.EventBus

class FeedDetailActivity : BaseFragmentActivity(), FeedDetailActivityContract.IView {

    private lateinit var viewBinding: ActivityFeedDetailBinding
    /**
     * Built when the activity object is created and handed this view. It is asked for the detail
     * in onCreate and released in onDestroy.
     */
    private val presenter: FeedDetailActivityContract.IPresenter =
        FeedDetailPresenter(this)

    /**
     * Matches '#' followed by 2 to 24 allowed characters. Group 1 is the tag text without the '#',
     * and that text is what a tap sends to the presenter.
     */
    private val topicRegex = Regex("#([\\u4E00-\\u9FA5A-Za-z0-9?:\",·“”？《》、]{2,24})")

    /**
     * Only set by addFlowButton, which runs only when the main follow button is shown. When it is
     * null, every ?. use below skips it.
     */
    private var topFollowView: FollowOperateRectangleView? = null

    /**
     * The follow button is styled before any data arrives, and the right text of the top bar is
     * hidden because the right image is used instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFeedDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setStatusBarLight()

        viewBinding.btFollow.setStyleTheme(6)
        viewBinding.btFollow.setCancelSubscribeEnable(false)

        viewBinding.includeTopBar.titleRightText.visibility = View.GONE

        bindData()
        bindListener()
    }


    /**
     * The presenter reads the intent itself and answers through displayDetail or finishPage, so no
     * data is bound here directly.
     */
    private fun bindData() {
        this.presenter.getDetail(this.intent)
    }

    /**
     * The listeners below rely on views from the binding only. The header follow view may still be
     * null when they run, which is why it is reached through ?..
     */
    private fun bindListener() {
        viewBinding.includeTopBar.back.setOnClickListener {
            this@FeedDetailActivity.finish()
        }

        viewBinding.svContent.setOnScrollListener(object: CustomNesetdScrollView.OnScrollListener{
            override fun onScroll(
                customScrollView: CustomNesetdScrollView?,
                l: Int,
                t: Int,
                oldY: Int,
                oldX: Int) {
                // t is the new vertical scroll offset. Once it reaches the bottom edge of the
                // creator block, that block is off screen, so the header copies take its place.
                // Checking the current visibility first avoids setting the same state on every
                // scroll event.
                if(t >= viewBinding.lyUserInfo.bottom){
                    if(viewBinding.includeTopBar.ivTopAvatar.visibility == View.GONE){
                        viewBinding.includeTopBar.ivTopAvatar.visibility = View.VISIBLE
                        viewBinding.includeTopBar.tvTopName.visibility = View.VISIBLE
                        topFollowView?.visibility = View.VISIBLE
                    }
                }else{
                    if(t < viewBinding.lyUserInfo.bottom){
                        if(viewBinding.includeTopBar.ivTopAvatar.visibility == View.VISIBLE){
                            viewBinding.includeTopBar.ivTopAvatar.visibility = View.GONE
                            viewBinding.includeTopBar.tvTopName.visibility = View.GONE
                            topFollowView?.visibility = View.GONE
                        }
                    }
                }
            }
            // Reaching the bottom calls the no-argument loadComment. The first page is loaded with
            // the feed in displayDetail.
            override fun onScrollToBottom() {
                viewBinding.rvComment.loadComment()
            }
        })

        // A change on the main button disables the header copy once subscribed and sets its
        // checked state, so both buttons show the same state.
        viewBinding.btFollow.setSubScribeListener { subScribe ->
            topFollowView?.let {
                it.isEnabled = !subScribe
                it.setChecked(subScribe)
            }
        }

        viewBinding.includeTopBar.rightImage.visibility = View.VISIBLE
        viewBinding.includeTopBar.rightImage.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_more_point))
        // The presenter decides which actions the more icon offers and answers through
        // showActionDialog.
        viewBinding.includeTopBar.rightImage.setOnClickListener {
            this.presenter.topRightActionClick(this, viewBinding.includeTopBar.rightImage)
        }
    }

    /**
     * Called by the presenter once the detail is ready. isMe hides the follow controls for the
     * viewer's own post.
     */
    override fun displayDetail(feedInfo: FeedInfo, isMe: Boolean) {
        // readV2 is called for the feed itself, then for its main topic and each related topic,
        // each wrapped as a BaseInfo of type "topic".
        PraiseManager.readV2(feedInfo as BaseInfo)
        if (feedInfo.topic.hasValue()) {
            PraiseManager.readV2(BaseInfo(feedInfo.topic, "topic"))
        }
        feedInfo.related_topic?.forEach {
            PraiseManager.readV2(BaseInfo(it, "topic"))
        }

        //帖子内容显示
        with(viewBinding.tvContent) {
            val spannableString = SpannableStringBuilder()
            spannableString.append(feedInfo.content)
            // Each match gets its own span. The range of a Regex match is inclusive, while the end
            // of setSpan is exclusive, hence last + 1. For example, "#abc" at index 0 has range
            // 0..3 and is spanned 0 to 4, '#' included, while the click sends "abc".
            topicRegex.findAll(feedInfo.content).forEach {
                // 话题文字可点击
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        presenter.onTopicClick(this@FeedDetailActivity, it.groupValues[1])
                    }
                }
                spannableString.setSpan(
                    clickableSpan,
                    it.range.first,
                    it.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Without LinkMovementMethod the ClickableSpan taps would not be delivered to the
            // TextView.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }
        viewBinding.tvTitle.text = feedInfo.title
        viewBinding.tvCreateTime.text =
            " · ${DateUtils.DateFormatToTodayNoHourMin(feedInfo.modified_time)}"
        // The creator must be present: !! throws if the feed has none.
        val creator: UserInfo = feedInfo.creator!!
        //用户信息显示
        viewBinding.includeTopBar.tvTopName.text = creator.nickname
        viewBinding.tvName.text = creator.nickname

        viewBinding.includeTopBar.ivTopAvatar.setData(creator)
        viewBinding.ivAvatar.setData(creator)
        viewBinding.ivAvatar.setOnClickListener {
            IntentUtils.startUserCenterActivity(this@FeedDetailActivity, creator.get_id())
        }
        viewBinding.tvName.setOnClickListener {
            IntentUtils.startUserCenterActivity(this@FeedDetailActivity, creator.get_id())
        }
        if (creator.medals != null && creator.medals.isNotEmpty()) {
            viewBinding.lyMedal.setData(creator.medals)
        }

        // The follow button is hidden when there is no favors detail, when the viewer already
        // subscribes or when the post is the viewer's own. Only otherwise is the header copy
        // added.
        if ((creator.favorsDetail == null || creator.favorsDetail.isSubscribe == true) || isMe) {
            viewBinding.btFollow.visibility = View.GONE
        } else {
            viewBinding.btFollow.setSubscribeInfo(feedInfo.creator)
            viewBinding.btFollow.visibility = View.VISIBLE
            addFlowButton(feedInfo)
        }
        viewBinding.lyCommonOperateLayout.sharedView.setOnClickListener {
            openShareBoardDialog(feedInfo)
        }

        //添加话题
        if (feedInfo.topic.hasValue()) {
            viewBinding.lyTopic.visibility = View.VISIBLE
            viewBinding.lyTopic.setCornerDrawable(
                ContextCompat.getColor(
                    this,
                    R.color.color_elnonor_a8
                ), 4f
            )
            // Long topics are cut to their first 16 UTF-16 units plus "...", so a 20-character
            // topic shows 16 characters and the dots. The click still passes the full topic.
            if (feedInfo.topic.length > 16) {
                viewBinding.tvTopic.text = feedInfo.topic.substring(0, 16) + "..."
            } else {
                viewBinding.tvTopic.text = feedInfo.topic
            }
            viewBinding.lyTopic.setOnClickListener {
                this.presenter.onTopicClick(this@FeedDetailActivity, feedInfo.topic)
            }
        }

        //添加作品作品
        if (feedInfo.ref_resource != null) {
            viewBinding.lyQuotingWorks.visibility = View.VISIBLE
            viewBinding.lyQuotingWorks.bindData(
                feedInfo!!.ref_resource.resource_title,
                feedInfo!!.ref_resource.resource_cover,
                feedInfo!!.ref_resource.resource_type,
                feedInfo!!.ref_resource.resource_id
            )
        }

        //底部操作栏
        viewBinding.lyCommonOperateLayout.setCounterInfo(feedInfo.counter)
        viewBinding.lyCommonOperateLayout.setBaseInfo(feedInfo)

        //加载评论
        viewBinding.rvComment.loadComment(feedInfo)
        viewBinding.rvComment.setEmptyClickListener {
            viewBinding.lyCommonOperateLayout.showCommentDialog()
        }

        //动态图片/视频显示
        val widthPixels =
            resources.displayMetrics.widthPixels - DisplayUtils.convertDipToPixel(this, 32f)
        // Returning here skips only the media. Everything above has already been bound.
        if (feedInfo.images.isNullOrEmpty() && feedInfo.videos.isNullOrEmpty()) {
            return
        }
        //显示视频
        if (!feedInfo.videos.isNullOrEmpty()) {
            val feedVideoLayout = viewBinding.lyFeedVideo.inflate()
            val tvDuration: TextView = feedVideoLayout.findViewById(R.id.tv_duration)
            val ivCover: ImageView = feedVideoLayout.findViewById(R.id.picture_iv)
            val cover = feedInfo.videos[0]
            val height: Int = cover.height
            val width: Int = cover.width
            val lp: ViewGroup.LayoutParams = ivCover.layoutParams
            lp.width = widthPixels
            // The cover always spans the content width, and its height depends on the source
            // shape, using integer division. For a content width of 984 px, a square gets 984, a
            // portrait source gets 984 * 4 / 3 = 1312 and a landscape source gets 984 * 3 / 4 =
            // 738.
            when {
                height == width -> {
                    lp.height =  widthPixels
                }
                height > width -> {
                    lp.height =  widthPixels * 4 / 3
                }
                else -> {
                    lp.height =  widthPixels * 3 / 4
                }
            }
            ivCover.layoutParams = lp
            // The duration must be present: !! throws if the video has none.
            tvDuration.text = DateUtils.getTimeStr(cover.duration!!.toInt())
            GlideLoadUtils.loadImage(
                ivCover.context,
                ImageUrlUtils.ImageUrl_750(cover.cover),
                ivCover
            )
            // Taps open the short video screen with the whole feed, not only this cover.
            ivCover.setOnClickListener {
                IntentUtils.startShortVideoActivity(
                    this@FeedDetailActivity,
                    1,
                    1,
                    3,
                    feedInfo,
                    null,
                    null
                )
            }
        } else {
            // A single image uses the same square, 4:3 and 3:4 sizing as the video cover and opens
            // the image player at index 0.
            if (feedInfo.images.size == 1) {
                //显示单张图片
                val picLayout = viewBinding.lyFeedPic.inflate()
                val ivCover: ImageView = picLayout.findViewById(R.id.imageView)
                val cover: ImageInfo = feedInfo.images[0]
                val height: Int = cover.height
                val width: Int = cover.width
                var params: ViewGroup.LayoutParams = ivCover.layoutParams
                params.width = widthPixels
                when {
                    height == width -> {
                        params.height = widthPixels
                    }
                    height > width -> {
                        params.height = widthPixels * 4 / 3
                    }
                    else -> {
                        params.height = widthPixels * 3 / 4
                    }
                }
                ivCover.layoutParams = params
                GlideLoadUtils.loadImage(
                    ivCover.context,
                    ImageUrlUtils.ImageUrl_750(cover.url),
                    ivCover
                )
                ivCover.setOnClickListener {
                    //打开图片播放器
                    openImagePlayActivity(feedInfo, 0)
                }
            } else {
                val feedGridLayout = viewBinding.lyFeedGridLayout.inflate()
                val recyclerView = feedGridLayout.findViewById<RecyclerView>(R.id.follow_grid_layout)

                val followGridNinePicAdapter = FollowGridNinePicAdapter(this@FeedDetailActivity)
                recyclerView.addItemDecoration(
                    GridDividerItemDecoration(DisplayUtils.convertDipToPixel(this, 4f))
                )
                recyclerView.adapter = followGridNinePicAdapter
                // Picks the grid's column count. Two or four images use 2 columns. Any other count
                // from 3 up uses 3, because 3 is divisible by 3 and any count above 4 passes the
                // second test, so every count of two or more gets a layout manager.
                if (feedInfo.images.size == 2 || feedInfo.images.size == 4) {
                    recyclerView.layoutManager = GridLayoutManager(this@FeedDetailActivity, 2)
                } else if (feedInfo.images.size > 4 || feedInfo.images.size % 3 == 0) {
                    recyclerView.layoutManager = GridLayoutManager(this@FeedDetailActivity, 3)
                }
                // The adapter receives only the URLs, in feed order, so an adapter index maps
                // directly to the same index in feedInfo.images for the image player.
                val urlList = ArrayList<String>()
                for (images in feedInfo.images) {
                    urlList.add(images.url)
                }
                followGridNinePicAdapter.addAll(urlList)
                followGridNinePicAdapter.setOnItemViewClick { view, index ->
                    //打开图片播放器
                    openImagePlayActivity(feedInfo, index)
                }
            }
        }
    }

    /**
     * Logs the "fs_share" click for this feed before building the board. A null feed returns
     * before anything is logged or shown.
     */
    private fun openShareBoardDialog(feedInfo: FeedInfo?) {
        feedInfo ?: return
        GAButtonResourceClickSender("fs_share").setBaseInfo(feedInfo)
            .addFsLocationPage("FeedDetailActivity").fireBiuBiu()
        val shareBoardManager = ShareBoardManager(this)
        val simpleBaseInfoShareContent = SimpleBaseInfoShareContent(feedInfo)
        shareBoardManager.setShareContent(simpleBaseInfoShareContent)
        // The report and block entries are added only when the creator id differs from the current
        // user's id. The copy-link entry is always added.
        if (feedInfo.creator.get_id() != User.getId()) {
            shareBoardManager.add110Item {
                IntentUtils.startReportActivity(
                    this,
                    feedInfo.resource_type,
                    feedInfo.resource_id,
                    feedInfo.title
                )
            }
            shareBoardManager.addCustomItem(
                ShareBoardItem(R.drawable.share_board_block, getLocalString(R.string.share_board_block))
                {
                    // Blocking stores the feed id with an empty value, posts a BlockEvent with
                    // that id for other listeners, confirms with a toast and closes this page.
                    BlockPreUtils.getInstance().put(feedInfo._id, "")
                    EventBus.getDefault().post(BlockEvent(feedInfo._id))
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.block_success))
                    this.finish()
                })
        }
        shareBoardManager.addCopyLinkItem()
        // The shared view's shareSuccess runs only through this callback, after the board reports
        // a successful share.
        shareBoardManager.setShareCallBack(object : ShareBoardManager.ShareCallBack {
            override fun onSuccess() {
                viewBinding.lyCommonOperateLayout.sharedView.shareSuccess()
            }
        })
        shareBoardManager.showShareBoardDialog(supportFragmentManager)
    }

    /**
     * Builds the header follow button, 60 by 30 dp and vertically centred left of the more icon.
     * It starts hidden until the scroll listener reveals it.
     */
    private fun addFlowButton(feedInfo: FeedInfo) {
        val followView = FollowOperateRectangleView(this)
        val lyParams = RelativeLayout.LayoutParams(
            DisplayUtils.convertDipToPixel(this, 60f),
            DisplayUtils.convertDipToPixel(this, 30f))
        lyParams.addRule(RelativeLayout.CENTER_VERTICAL)
        lyParams.addRule(RelativeLayout.LEFT_OF, viewBinding.includeTopBar.rightImage.id)
        lyParams.rightMargin = DisplayUtils.convertDipToPixel(this, 8f)
        followView.layoutParams = lyParams
        followView.setStyleTheme(6)
        followView.setSubscribeInfo(feedInfo.creator)
        // Clicks are forwarded to the main button, so the subscribe logic runs in one place and
        // its listener updates this copy.
        followView.setOnClickListener{
            viewBinding.btFollow.performClick()
        }
        followView.visibility = View.GONE
        viewBinding.includeTopBar.root.addView(followView)
        this.topFollowView = followView
    }

    private fun openImagePlayActivity(data: FeedInfo, imagePosition: Int) {
        IntentUtils.startImagePlayActivity(this, data, imagePosition)
    }

    /**
     * Called by the presenter with the labels to show. The listener it passes handles the chosen
     * item, and the dialog is shown under the tag "actionDialog".
     */
    override fun showActionDialog(
        title: Array<String>,
        listener: ActionListSheetDialog.OnItemClickListener
    ) {
        val actionListSheetDialog = ActionListSheetDialog()
        actionListSheetDialog.title = title
        actionListSheetDialog.clickListener = listener
        actionListSheetDialog.show(supportFragmentManager, "actionDialog")
    }

    /**
     * Gives the presenter the operate bar's share view, the same view whose click opens the share
     * board.
     */
    override fun getShareView(): SharedSmall {
        return viewBinding.lyCommonOperateLayout.sharedView
    }

    override fun deleteFail() {
        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_feeds_deleteFail))

    }

    /**
     * After a successful delete the page closes, since the post it shows is gone.
     */
    override fun deleteSuccess() {
        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_feeds_deleteSuccess))
        this@FeedDetailActivity.finish()
    }

    override fun finishPage() {
        this@FeedDetailActivity.finish()
    }

    /**
     * The presenter is released after the superclass teardown so it does not outlive this view.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.presenter.destroy()
    }
}
