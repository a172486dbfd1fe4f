/*
 * Renders a list of feed entries in a RecyclerView, choosing one of four row kinds by whether an
 * entry has videos, exactly one image, several images or none. Every kind inflates the same row
 * layout. The media holders extend BaseItemViewHolder, inflate their own ViewStub once when
 * constructed, and size and load their media after the base bind has filled in the author, follow
 * or more-actions controls, share board, time, title, hashtag content, topic chip, review status
 * and quoted resource. Taps are forwarded to a single optional OnFeedItemClickListener. Each click
 * lambda reads that field when it fires, so the listener can be set or replaced after rows are
 * bound. displayType only decides whether the viewer's own entries show the more-actions button.
 */
package com.tortemex.newvideo.business.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.User
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.core.bean.topic.VideoInfo
import com.elnonor.language.getLocalString
import com.elnonor.share.content.ShareContent
import com.elnonor.share.content.SimpleBaseInfoShareContent
import com.elnonor.share.manager.ShareBoardManager
import com.elnonor.share.ui.ShareBoardItem
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.ListUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.follow.adapter.FollowGridNinePicAdapter
import com.tortemex.newvideo.event.BlockEvent
import com.tortemex.newvideo.preferences.BlockPreUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.FeedContentSTv
import com.tortemex.newvideo.widget.MedalLayout
import com.tortemex.newvideo.widget.QuotingWorksLayout
import com.tortemex.newvideo.widget.SpannableTextView
import com.tortemex.newvideo.widget.TagTextView
import com.tortemex.newvideo.widget.common.FollowActionOperateLayout
import com.tortemex.newvideo.widget.decoration.GridDividerItemDecoration
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView
import org.greenrobot.eventbus.EventBus
import java.text.ParseException

class FeedListAdapter(private val mContext: Context, private val displayType: Int) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, FeedInfo>(mContext) {

    /**
     * Optional receiver for every tap in the list; each call site checks for null first, so with
     * no listener set, taps do nothing.
     */
    private var onFeedItemClickListener: OnFeedItemClickListener? = null
    /**
     * Pixel width that media rows size against: screen width minus 24dp, computed once when the
     * adapter is built. For example, a 1080px screen at density 3 gives 1080 - 72 = 1008.
     */
    private var layoutWidth = mContext.resources.displayMetrics.widthPixels -
            DisplayUtils.convertDipToPixel(context, 24f)

    interface OnFeedItemClickListener {
        fun onTopicClick(clickInfoTopic: FeedInfo, topicId: String)
        fun itemClick(clickInfoTopic: FeedInfo)
        fun imageClick(clickInfoTopic: FeedInfo, imagePosition: Int)
        fun videoClick(clickInfoTopic: FeedInfo)
        fun actionClick(clickInfoTopic: FeedInfo)
    }

    fun setOnFeedItemClickListener(onFeedItemClickListener: OnFeedItemClickListener?) {
        this.onFeedItemClickListener = onFeedItemClickListener
    }

    /**
     * Videos take priority over images: an entry with one video and three images gets
     * VIEW_TYPE_VIDEO. Otherwise a single image gives ONE_PIC, two or more give GILD_PIC, and null
     * or empty lists give NO. The media holders index element 0 relying on this choice.
     */
    override fun getItemViewContentType(position: Int): Int {
        val info = items[position]
        return if (info.videos == null || info.videos.size == 0) {
            if (info.images == null || info.images.size == 0) {
                VIEW_TYPE_NO
            } else {
                if (info.images.size == 1) {
                    VIEW_TYPE_ONE_PIC
                } else VIEW_TYPE_GILD_PIC
            }
        } else {
            VIEW_TYPE_VIDEO
        }
    }

    /**
     * All branches inflate item_feed_view; the row kinds differ only in which ViewStub their
     * holder inflates. Any unrecognised viewType falls back to the plain text row.
     */
    override fun getContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_VIDEO -> {
                //视频
                val videoViewHolder = VideoItemViewHolder(
                        LayoutInflater.from(mContext).inflate(com.tortemex.newvideo.R.layout.item_feed_view, parent, false))
                videoViewHolder
            }
            VIEW_TYPE_ONE_PIC -> {
                //单图片
                val onePicItemViewHolder = OnePicItemViewHolder(
                        LayoutInflater.from(mContext).inflate(com.tortemex.newvideo.R.layout.item_feed_view, parent, false))
                onePicItemViewHolder
            }
            VIEW_TYPE_GILD_PIC -> {
                //多图片
                val gildViewItemViewHolder = GildViewItemViewHolder(
                        LayoutInflater.from(mContext).inflate(com.tortemex.newvideo.R.layout.item_feed_view, parent, false))
                gildViewItemViewHolder
            }
            VIEW_TYPE_NO -> {
                //无图片
                val baseItemViewHolder = BaseItemViewHolder(
                        LayoutInflater.from(mContext).inflate(com.tortemex.newvideo.R.layout.item_feed_view, parent, false))
                baseItemViewHolder
            }
            else -> {
                val baseItemViewHolder = BaseItemViewHolder(
                        LayoutInflater.from(mContext).inflate(com.tortemex.newvideo.R.layout.item_feed_view, parent, false))
                baseItemViewHolder
            }
        }
    }

    /**
     * The media holders are all BaseItemViewHolder subclasses, so they must be tested before the
     * BaseItemViewHolder branch, or every row would take that branch. Media rows cap the brief
     * text at 3 lines; text-only rows allow 6.
     */
    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val info = items[position]
        if (viewHolder is VideoItemViewHolder) {
            viewHolder.setMaxLine(3)
            viewHolder.bindData(info!!, position)
        } else if (viewHolder is OnePicItemViewHolder) {
            viewHolder.setMaxLine(3)
            viewHolder.bindData(info!!, position)
        } else if (viewHolder is GildViewItemViewHolder) {
            viewHolder.setMaxLine(3)
            viewHolder.bindData(info!!, position)
        } else if (viewHolder is BaseItemViewHolder) {
            viewHolder.setMaxLine(6)
            viewHolder.bindData(info!!, position)
        }
        // The whole-row click is reassigned on every bind, so a recycled holder reports the entry
        // it now shows.
        viewHolder.itemView.setOnClickListener {
            if (null != onFeedItemClickListener)
                onFeedItemClickListener?.itemClick(info!!)
        }
    }

    /**
     * The stub field must be initialised before the view field that inflates it. A ViewStub can be
     * inflated only once, which is why this happens in the constructor and not on each bind.
     */
    inner class VideoItemViewHolder(containerView: View) : BaseItemViewHolder(containerView) {

        private val lyFeedVideo: ViewStub = itemView.findViewById(R.id.ly_feed_video)
        private val view: View = lyFeedVideo.inflate()
        private val tvDuration = view.findViewById<TextView>(R.id.tv_duration)
        private val ivCover = view.findViewById<ImageView>(R.id.picture_iv)
        override fun bindData(feedInfo: FeedInfo, position: Int) {
            super.bindData(feedInfo, position)
            // videos[0] is present because this holder is only created for VIEW_TYPE_VIDEO, which
            // requires at least one video.
            val videoInfo: VideoInfo = feedInfo.videos[0]
            val height = videoInfo.height
            val width = videoInfo.width
            //根据video的宽，高控制比例
            val layoutParams = view.layoutParams
            // Sizing rules. Unknown width gives a square at 2/3 of layoutWidth. Portrait or square
            // video keeps its own ratio at 2/3 width. Landscape, including a zero height, gets
            // full width at 16:9. With layoutWidth 1008, a 720x1280 video becomes 672 wide and
            // 672*1280/720 = 1194 high. A 1920x1080 video becomes 1008x567. Multiplying before
            // dividing keeps the integer result close.
            if (width == 0) {
                layoutParams.width = layoutWidth * 2 / 3
                layoutParams.height = layoutParams.width
            } else if (height >= width) {
                layoutParams.width = layoutWidth * 2 / 3
                layoutParams.height = layoutParams.width * height / width
            } else {
                layoutParams.width = layoutWidth
                layoutParams.height = layoutParams.width * 9 / 16
            }
            view.layoutParams = layoutParams
            // Duration is truncated to Int before DateUtils formats it.
            tvDuration.text = DateUtils.getTimeStr(videoInfo.duration.toInt())
            GlideLoadUtils.loadImage(ivCover.context, ImageUrlUtils.ImageUrl_750(videoInfo.cover), ivCover)
            // Only the media container reports videoClick; taps elsewhere in the row reach
            // itemClick.
            view.setOnClickListener(View.OnClickListener {
                onFeedItemClickListener?.videoClick(feedInfo)
            })
        }
    }

    /**
     * The decoration and adapter are attached once in init, so rebinding never stacks dividers.
     * The holder reuses one FollowGridNinePicAdapter across entries.
     */
    inner class GildViewItemViewHolder(containerView: View) : BaseItemViewHolder(containerView) {

        private val lyFeedGridLayout: ViewStub = itemView.findViewById(R.id.ly_feed_grid_layout)
        private val view: View = lyFeedGridLayout.inflate()
        private val girdView = view.findViewById<RecyclerView>(R.id.follow_grid_layout)
        private val adapter = FollowGridNinePicAdapter(mContext)
        /**
         * Null until the first bind. It is kept so the span check below can compare against the
         * manager currently installed.
         */
        private var layoutManager: GridLayoutManager? = null

        init {
            girdView.addItemDecoration(GridDividerItemDecoration(DisplayUtils.convertDipToPixel(4f)))
            girdView.adapter = adapter
        }

        override fun bindData(feedInfo: FeedInfo, position: Int) {
            super.bindData(feedInfo, position)
            // The previous entry's URLs are cleared before adding the new ones, so a recycled grid
            // never mixes two entries' images.
            adapter.clear()
            // Traced by count: 2 images always get a new 2-column manager; 4 get one unless 2
            // columns are already set. More than 4 always get a new 3-column manager; 3 get one
            // unless 3 columns are already set. Counts with no match keep the current manager.
            if (feedInfo.images.size == 2 || (feedInfo.images.size == 4 && layoutManager?.spanCount != 2)) {
                layoutManager = GridLayoutManager(context, 2)
                girdView.layoutManager = layoutManager
            } else if (!(feedInfo.images.size <= 4) || !(feedInfo.images.size % 3 != 0 || layoutManager?.spanCount == 3)) {
                layoutManager = GridLayoutManager(context, 3)
                girdView.layoutManager = layoutManager
            }
            // URLs keep feedInfo.images order, so the position the grid reports to imageClick is
            // an index into feedInfo.images.
            val url = ArrayList<String>()
            for (it in feedInfo.images) {
                url.add(it.url)
            }
            adapter.addAll(url)
            // Replaced on every bind so the lambda captures the entry currently shown.
            adapter.setOnItemViewClick { view, position ->
                if (onFeedItemClickListener != null) onFeedItemClickListener!!.imageClick(feedInfo, position)
            }
        }
    }

    /**
     * Only the comparison between the image's width and height chooses the shape; the exact ratio
     * is not kept. With layoutWidth 1008, a square image is 1008x1008, portrait 1008x1344 (4:3
     * tall) and landscape 1008x756.
     */
    inner class OnePicItemViewHolder(containerView: View) : BaseItemViewHolder(containerView) {

        private val lyFeedPic: ViewStub = itemView.findViewById(R.id.ly_feed_pic)
        private val view: View = lyFeedPic.inflate()
        private val imageView = view.findViewById<ImageView>(R.id.imageView)
        override fun bindData(feedInfo: FeedInfo, position: Int) {
            super.bindData(feedInfo, position)
            // images[0] exists because ONE_PIC is chosen only for exactly one image.
            val imageInfo = feedInfo.images[0]
            val height = imageInfo.height
            val width = imageInfo.width

            //根据image的宽，高控制比例
            val layoutParams = imageView.layoutParams
            layoutParams.width = layoutWidth
            if (height == width) {
                layoutParams.height = layoutWidth
            } else if (height > width) {
                layoutParams.height = layoutWidth * 4 / 3
            } else {
                layoutParams.height = layoutWidth * 3 / 4
            }
            imageView.layoutParams = layoutParams
            // The shape drawable is shown while the 750-size URL loads.
            GlideLoadUtils.loadImage(imageView.context, ImageUrlUtils.ImageUrl_750(imageInfo.url), imageView, R.drawable.shape_default_imgview_color)
            view.setOnClickListener(View.OnClickListener {
                onFeedItemClickListener?.imageClick(feedInfo, 0)
            })
        }

    }

    /**
     * Declared inner so its views can reach the adapter's listener, displayType and mContext. All
     * views are looked up once per holder; bindData sets every one of them on each call, so
     * recycled rows carry nothing over.
     */
    open inner class BaseItemViewHolder(containerView: View) :
            RecyclerView.ViewHolder(containerView) {

        //作者头像
        private val followAuthorAvatarIv: ImageView = itemView.findViewById(R.id.follow_author_avatar_iv)

        //作者头像上的认证
        private val followAuthorAvatarVipIv: ImageView = itemView.findViewById(R.id.follow_author_avatar_vip_iv)

        //更多操作
        private val ivMoreAction: ImageView = itemView.findViewById(R.id.iv_more_action)

        //关注按钮
        private val btFollow: FollowOperateRectangleView = itemView.findViewById(R.id.follow_follow_view)

        //作者昵称
        private val followAuthorNameTv: TextView = itemView.findViewById(R.id.follow_author_name_tv)

        //荣誉标识
        private val followAuthorHonorLl: MedalLayout = itemView.findViewById(R.id.follow_author_honor_ll)

        //动态发布时间
        private val followPublishTimeTv: TextView = itemView.findViewById(R.id.follow_publish_time_tv)

        //动态标题和发布标识
        private val followContentTitleTv: TagTextView = itemView.findViewById(R.id.follow_content_title_tv)

        //动态内容
        private val followContentBriefTv: FeedContentSTv = itemView.findViewById(R.id.follow_content_brief_tv)

        //话题
        private val lyTopic: LinearLayout = itemView.findViewById(R.id.ly_topic)
        private val tvTopic: TextView = itemView.findViewById(R.id.tv_topic)

        //审核
        private val tvAudit: TextView = itemView.findViewById(R.id.tv_audit)

        //引用
        private val lyQuotingWorks: QuotingWorksLayout = itemView.findViewById(R.id.ly_quoting_works)

        //底部分享点赞评论等行为布局
        val followActionOperate: FollowActionOperateLayout = itemView.findViewById(R.id.follow_action_operate)

        //作者头像容器
        private val followAuthorAvatarFl: FrameLayout = itemView.findViewById(R.id.follow_author_avatar_fl)

        /**
         * Called by bindContentViewHolder before bindData on every bind.
         */
        fun setMaxLine(maxLine: Int) {
            followContentBriefTv.maxLine = maxLine
        }

        /**
         * 渲染数据
         *
         * @param feedInfo 动态实体
         * @param position 位置
         */
        open fun bindData(feedInfo: FeedInfo, position: Int) {
            // creator is dereferenced without a null check throughout this method.
            val creator = feedInfo.creator

            //作者头像设置
            GlideLoadUtils.loadAvatarCircleImage(mContext, ImageUrlUtils.ImageUrl_128(creator.icon),
                    followAuthorAvatarIv)
            //认证
            when (creator.certificate) {
                // Certificate 1 shows the blue badge and 2 shows the other badge; any other value
                // hides it. Every branch sets visibility, so a recycled row never keeps the
                // previous author's badge.
                1 -> {
                    followAuthorAvatarVipIv.visibility = View.VISIBLE
                    followAuthorAvatarVipIv.setImageResource(R.drawable.icon_avatar_blue_vip)
                }
                2 -> {
                    followAuthorAvatarVipIv.visibility = View.VISIBLE
                    followAuthorAvatarVipIv.setImageResource(R.drawable.icon_avatar_vip)
                }
                else -> {
                    followAuthorAvatarVipIv.visibility = View.GONE
                }
            }
            // 个人称号
            val medals = creator.medals
            // Medals are shown only when the list is non-empty; otherwise the layout is hidden.
            if (!ListUtils.isEmpty(medals)) {
                followAuthorHonorLl.visibility = View.VISIBLE
                followAuthorHonorLl.setData(medals)
            } else {
                followAuthorHonorLl.visibility = View.GONE
            }

            //自己的动态不展示关注按钮，displayType 为 1、2 时展示更多操作
            if (creator._id == User.getId()) {
                // Own entry: the follow button is hidden, and more-actions is visible only when
                // displayType is 1 or 2. The click handler is attached either way.
                if (displayType == 1 || displayType == 2) {
                    ivMoreAction.visibility = View.VISIBLE
                } else {
                    ivMoreAction.visibility = View.GONE
                }
                btFollow.visibility = View.GONE

                ivMoreAction.setOnClickListener {
                    if (null != onFeedItemClickListener)
                        onFeedItemClickListener?.actionClick(feedInfo)
                }
            } else {
                // For other authors, the more-actions handler is cleared so a recycled row cannot
                // fire actionClick for someone else's entry.
                ivMoreAction.visibility = View.GONE
                ivMoreAction.setOnClickListener(null)
                btFollow.setSubscribeGone(true)
                btFollow.setSubscribeInfo(feedInfo)
            }

            // A new share board is built on each tap. Report and block are offered only on other
            // authors' entries, and copy-link is always added. If the context is not a
            // FragmentActivity, the dialog is never shown.
            followActionOperate.mFollowSharedSmall.setOnClickListener {
                val shareBoardManager = ShareBoardManager(context)
                val shareContent: ShareContent = SimpleBaseInfoShareContent(feedInfo)
                shareBoardManager.setShareContent(shareContent)
                shareBoardManager.setShareCallBack(BaseItemShareCallBack(this))
                if (creator._id != User.getId()) {
                    shareBoardManager.add110Item {
                        IntentUtils.startReportActivity(context, feedInfo.resource_type, feedInfo.resource_id, feedInfo.title)
                    }
                    shareBoardManager.addCustomItem(ShareBoardItem(R.drawable.share_board_block,
                            getLocalString(R.string.share_board_block),
                            View.OnClickListener {
                                // Blocking records the entry id with an empty value in
                                // BlockPreUtils, then posts BlockEvent so subscribers can react,
                                // and confirms with a toast.
                                BlockPreUtils.getInstance().put(feedInfo._id, "")
                                EventBus.getDefault().post(BlockEvent(feedInfo._id))
                                ToastUtils.getInstance().showShortToast(getLocalString(R.string.block_success))
                            }))
                }
                shareBoardManager.addCopyLinkItem()
                if (context is FragmentActivity) {
                    shareBoardManager.showShareBoardDialog((context as FragmentActivity).supportFragmentManager)
                }
            }
            followAuthorNameTv.text = creator.nickname
            followActionOperate.setBaseInfo(feedInfo)
            // A parse failure is logged and clears the time text.
            try {
                followPublishTimeTv.text = " · ${DateUtils.DateFormatToTodayNoHourMin(feedInfo.modified_time)}"
            } catch (e: ParseException) {
                followPublishTimeTv.text = ""
                e.printStackTrace()
            }

            val flags: List<String> = feedInfo.flags
            followContentTitleTv.text = feedInfo.title
            followContentTitleTv.setContentAndTag(feedInfo.title, flags)
            followContentTitleTv.visibility = View.VISIBLE

            // Empty or null content hides the brief and resets it with empty data so old text and
            // spans do not linger in a recycled row.
            if (feedInfo.content.isNullOrEmpty()) {
                followContentBriefTv.visibility = View.GONE
                followContentBriefTv.setData("", null)
            } else {
                followContentBriefTv.visibility = View.VISIBLE
                // The pattern marks '#' followed by 2 to 24 characters from the set: CJK
                // ideographs, ASCII letters and digits, and a few punctuation marks. In "see
                // #Sunset now", "#Sunset" becomes a tag and the space ends it, while "#a" is too
                // short to match.
                followContentBriefTv.setData(feedInfo.content,
                        "#([\\u4E00-\\u9FA5A-Za-z0-9?:\",\u00b7\u201c\u201d\uff1f\u300a\u300b\u3001]{2,24})")
                followContentBriefTv.setSpanClickListener(object : SpannableTextView.SpanClickListener {
                    override fun keyClick(text: String) {
                        // Removes only the first '#' and trims, so tapping "#Sunset" reports
                        // "Sunset" to onTopicClick.
                        val tagValue = text.replaceFirst("#", "").trim()
                        onFeedItemClickListener?.onTopicClick(feedInfo, tagValue)
                    }

                    // Taps on the content outside any tag act like a row tap.
                    override fun onAllClick() {
                        onFeedItemClickListener?.itemClick(feedInfo)
                    }
                })
            }

            if (feedInfo.topic.isNullOrEmpty()) {
                lyTopic.visibility = View.GONE
            } else {
                lyTopic.visibility = View.VISIBLE
                setCornerDrawable(lyTopic, ContextCompat.getColor(mContext, R.color.color_elnonor_a8), 4f)
                // Topics longer than 16 characters show their first 16 followed by "...", but
                // onTopicClick still receives the full topic string.
                if (feedInfo.topic.length > 16)
                    tvTopic.text = feedInfo.topic.substring(0, 16) + "..."
                else
                    tvTopic.text = feedInfo.topic
                lyTopic.setOnClickListener {
                    onFeedItemClickListener?.onTopicClick(feedInfo, feedInfo.topic)
                }
            }

            // Status 1 shows a blue under-review label, and 0 or 2 hide it. Any other value, such
            // as 3, shows a red review-failed label.
            when (feedInfo.status) {
                1 -> {
                    tvAudit.visibility = View.VISIBLE
                    tvAudit.text = getLocalString(R.string.feeds_dynamic_underReview)
                    setCornerDrawable(tvAudit, ContextCompat.getColor(mContext, R.color.color_blue), 4f)
                }
                2 ->
                    tvAudit.visibility = View.GONE
                0 ->
                    tvAudit.visibility = View.GONE
                else -> {
                    tvAudit.visibility = View.VISIBLE
                    tvAudit.text = getLocalString(R.string.feeds_dynamic_reviewFail)
                    setCornerDrawable(tvAudit, ContextCompat.getColor(mContext, R.color.color_red), 4f)
                }
            }

            // The quoted-resource block appears only when ref_resource is present, and is filled
            // from its title, cover, type and id.
            if (feedInfo.ref_resource == null) {
                lyQuotingWorks.visibility = View.GONE
            } else {
                lyQuotingWorks.visibility = View.VISIBLE

                lyQuotingWorks.bindData(feedInfo.ref_resource.resource_title,
                        feedInfo.ref_resource.resource_cover,
                        feedInfo.ref_resource.resource_type,
                        feedInfo.ref_resource.resource_id)
            }

            // The avatar container and the nickname both open the author's profile with
            // creator._id.
            followAuthorAvatarFl.setOnClickListener {
                IntentUtils.startUserCenterActivity(context, creator._id)
            }
            followAuthorNameTv.setOnClickListener {
                IntentUtils.startUserCenterActivity(context, creator._id)
            }
        }
    }

    companion object {
        /**
         * Four consecutive view type ids starting at 900; getContentViewHolder routes any other id
         * to BaseItemViewHolder.
         */
        private const val VIEW_TYPE_VIDEO = 900
        private const val VIEW_TYPE_ONE_PIC = VIEW_TYPE_VIDEO + 1
        private const val VIEW_TYPE_GILD_PIC = VIEW_TYPE_ONE_PIC + 1
        private const val VIEW_TYPE_NO = VIEW_TYPE_GILD_PIC + 1
    }
}
