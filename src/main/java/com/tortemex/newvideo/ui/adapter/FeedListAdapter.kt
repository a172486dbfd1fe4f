/*
 * Feeds a RecyclerView with FeedInfo items, choosing one of four holders by whether a post has
 * videos, no images, one image or several. getItemViewContentType picks the type,
 * getContentViewHolder inflates the shared item_feed_view layout into the matching holder, and
 * bindContentViewHolder sets the brief's line limit before calling bindData. BaseItemViewHolder
 * fills the shared header, text, topic, audit and quoted-work views, and each subclass calls it
 * first and then sizes and loads its own media block. Owner data set through setFengUserInfo and
 * setUserFavorsDetail replaces each item's creator and favors detail during binding, so list items
 * are changed in place. Every click goes to the single OnFeedItemClickListener.
 */
package com.tortemex.newvideo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.bean.topic.Creator
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.login.entity.FengUserInfo
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.umeng.bean.LocationInfo
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.ConnerCheckTextView
import com.tortemex.newvideo.widget.SpannableTextView
import com.tortemex.newvideo.widget.decoration.GridDividerItemDecoration
import com.tortemex.video.core.utils.DateUtils
import com.tortemex.video.core.utils.DisplayUtils
import com.tortemex.video.core.utils.ListUtils
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_feed_view.*
import kotlinx.android.synthetic.main.item_feed_view.view.*

class FeedListAdapter(private val mContext: Context,
                      private val compositeDisposable: CompositeDisposable,
                      private val displayType: Int) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, FeedInfo>(mContext) {

    // View type codes returned by getItemViewContentType and switched on in getContentViewHolder;
    // any code other than the three media types falls to the text-only holder.
    private val VIEW_TYPE_NO = 903
    private val VIEW_TYPE_VIDEO = 900
    private val VIEW_TYPE_ONE_PIC = 901
    private val VIEW_TYPE_GILD_PIC = 902

    // Usable media width in pixels: screen width minus 24 dp, set once in init. With a 1080 px
    // screen where 24 dp converts to 72 px it is 1008, and all media holders size from this value.
    private var layoutWidth: Int = 0
    // Creator that replaces each item's own creator when displayType is 1; it must be set before
    // any item binds in that mode, since bindData dereferences it with !!.
    private var defaultCreator: Creator? = null
    // Favors detail used instead of the item creator's own when displayType is 1 or 2; it may stay
    // null, in which case the follow view on other users' posts shows enabled.
    private var defaultUserFavorsDetail: FavorsDetailBean? = null
    private var onFeedItemClickListener: OnFeedItemClickListener? = null

    init {
        layoutWidth = mContext.resources.displayMetrics.widthPixels - DisplayUtils.convertDipToPixel(24f)
    }

    // Stores the user as the creator used by displayType 1, by casting it to Creator.
    fun setFengUserInfo(fengUserInfo: FengUserInfo) {
        defaultCreator = fengUserInfo as Creator
    }

    fun setUserFavorsDetail(favorsDetail: FavorsDetailBean?) {
        this.defaultUserFavorsDetail = favorsDetail
    }

    // Holders read this field when a click happens, not when they bind, so replacing or clearing
    // the listener affects rows already on screen.
    fun setOnFeedItemClickListener(onFeedItemClickListener: OnFeedItemClickListener?) {
        this.onFeedItemClickListener = onFeedItemClickListener
    }

    // Videos win over images, so a post with both is a video row. Otherwise null or empty images
    // give the text-only type, exactly one image the single-picture type, and two or more the grid
    // type.
    override fun getItemViewContentType(position: Int): Int {
        val feedInfo = items[position]
        if (!feedInfo.videos.isNullOrEmpty()) {
            return VIEW_TYPE_VIDEO
        }
        if (feedInfo.images.isNullOrEmpty()) {
            return VIEW_TYPE_NO
        }
        return if (feedInfo.images.size == 1) {
            VIEW_TYPE_ONE_PIC
        } else {
            VIEW_TYPE_GILD_PIC
        }
    }

    // All four types inflate the same item_feed_view layout; the holder class decides which media
    // block inside it gets inflated. VIEW_TYPE_NO and any other code get the plain
    // BaseItemViewHolder.
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_VIDEO -> {
                val holder = LayoutInflater.from(mContext).inflate(R.layout.item_feed_view, parent, false)
                return VideoItemViewHolder(holder)
            }
            VIEW_TYPE_GILD_PIC -> {
                val holder = LayoutInflater.from(mContext).inflate(R.layout.item_feed_view, parent, false)
                return GildViewItemViewHolder(holder)
            }
            VIEW_TYPE_ONE_PIC -> {
                val holder = LayoutInflater.from(mContext).inflate(R.layout.item_feed_view, parent, false)
                return OnePicItemViewHolder(holder)
            }
            else -> {
                val holder = LayoutInflater.from(mContext).inflate(R.layout.item_feed_view, parent, false)
                return BaseItemViewHolder(holder)
            }
        }
    }

    // Media rows limit the brief to 3 lines and text-only rows to 6, set before bindData fills the
    // text. The subclasses are tested before BaseItemViewHolder because every holder here is also
    // a BaseItemViewHolder and would otherwise take that branch.
    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val feedInfo = items[position]
        when (viewHolder) {
            is VideoItemViewHolder -> {
                viewHolder.setMaxLine(3)
                viewHolder.bindData(feedInfo, position)
            }
            is OnePicItemViewHolder -> {
                viewHolder.setMaxLine(3)
                viewHolder.bindData(feedInfo, position)
            }
            is GildViewItemViewHolder -> {
                viewHolder.setMaxLine(3)
                viewHolder.bindData(feedInfo, position)
            }
            is BaseItemViewHolder -> {
                viewHolder.setMaxLine(6)
                viewHolder.bindData(feedInfo, position)
            }
        }
        // Set on each bind so the click reports the item now at this position rather than the one
        // the recycled view first showed.
        viewHolder.itemView.setOnClickListener {
            onFeedItemClickListener?.itemClick(feedInfo)
        }
    }

    // Shared holder for every row; LayoutContainer lets the synthetic view references resolve
    // against containerView. Subclasses inflate their media block in init and call this bindData
    // before filling it.
    open inner class BaseItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun setMaxLine(maxLine: Int) {
            follow_content_brief_tv.setMaxLine(maxLine)
        }

        /**
         * Resolves which creator and favors detail to show, writes them back onto feedInfo, then
         * fills every shared view. displayType 1 uses both stored owner values and disables
         * follow_action_operate; displayType 2 uses the stored favors detail with the item's own
         * creator; any other value uses the item's data unchanged.
         */
        open fun bindData(feedInfo: FeedInfo, position: Int) {
            val favors_detail = if (displayType == 2 || displayType == 1) {
                defaultUserFavorsDetail
            } else {
                feedInfo.creator.favors_detail
            }
            val creator = if (displayType == 1) {
                follow_action_operate.setEnabled(false)
                defaultCreator!!
            } else {
                follow_action_operate.setEnabled(true)
                feedInfo.creator
            }

            // These writes change the FeedInfo held in the list, so later binds and every listener
            // that receives feedInfo see the replaced creator and favors detail.
            feedInfo.creator = creator
            creator.favors_detail = favors_detail

            GlideLoadUtils.loadAvatarCircleImage(mContext, ImageUrlUtils.ImageUrl_128(creator.icon), follow_author_avatar_iv)
            // Certificate 1 and 2 pick different badge drawables; any other value hides the badge
            // so a recycled row does not keep an old one.
            when (creator.certificate) {
                1 -> {
                    follow_author_avatar_vip_iv.visibility = View.VISIBLE
                    follow_author_avatar_vip_iv.setImageResource(R.drawable.icon_avatar_blue_vip)
                }
                2 -> {
                    follow_author_avatar_vip_iv.visibility = View.VISIBLE
                    follow_author_avatar_vip_iv.setImageResource(R.drawable.icon_avatar_vip)
                }
                else -> {
                    follow_author_avatar_vip_iv.visibility = View.GONE
                }
            }
            val medals = creator.medals
            if (!ListUtils.isEmpty(medals)) {
                follow_author_honor_ll.visibility = View.VISIBLE
                follow_author_honor_ll.setData(medals)
            } else {
                follow_author_honor_ll.visibility = View.GONE
            }
            // Copy-link is always offered; the report entry is added below only for posts by other
            // users.
            val builder = SharePopWindowV3.Builder(context).setShowCopyLink(true).setDataInfo(feedInfo)
            // Own post: the more-action button shows and the follow view hides. Someone else's
            // post: the button hides and loses its listener so a recycled row cannot fire
            // actionClick, and the follow view hides when hideFollowTag is 1, otherwise it shows
            // and is enabled only if there is no favors detail or it is not subscribed.
            if (creator.get_id() == User.getId()) {
                iv_more_action.visibility = View.VISIBLE
                follow_follow_view.visibility = View.GONE
                iv_more_action.setOnClickListener {
                    onFeedItemClickListener?.actionClick(feedInfo)
                }
            } else {
                iv_more_action.visibility = View.GONE
                iv_more_action.setOnClickListener(null)
                if (favors_detail != null && favors_detail.hideFollowTag == 1) {
                    follow_follow_view.visibility = View.GONE
                } else {
                    follow_follow_view.visibility = View.VISIBLE
                    follow_follow_view.isEnabled = favors_detail == null || !favors_detail.isSubscribe
                }
                builder.setShowReport(true)
            }
            follow_action_operate.mFollowSharedSmall.setShareWindowBuilder(builder)
            follow_follow_view.favorsDetailBean = favors_detail
            follow_follow_view.setData(creator)
            follow_follow_view.setCompositeDisposable(compositeDisposable)
            // The check-change listener is attached once per follow view and kept across binds; it
            // reaches the adapter listener through the field at event time.
            if (follow_follow_view.checkTextListener == null) {
                follow_follow_view.setCheckTextListener(object : ConnerCheckTextView.CheckTextListener {
                    override fun onCheckChange(isCheck: Boolean) {
                        onFeedItemClickListener?.onSubscribeChange(isCheck)
                    }

                })
            }
            follow_author_name_tv.text = creator.nickname
            val locationInfo = LocationInfo("follow", 3, position)
            follow_action_operate.setBaseInfo(feedInfo as BaseInfo, locationInfo)
            // A ParseException is logged and clears the time text.
            try {
                follow_publish_time_tv.text = " · " + DateUtils.DateFormatToTodayNoHourMin(feedInfo.modified_time)
            } catch (e: ParseException) {
                follow_publish_time_tv.text = ""
                e.printStackTrace()
            }
            val flags = feedInfo.flags
            follow_content_title_tv.setContentAndTag(feedInfo.title, flags)

            follow_content_title_tv.visibility = View.VISIBLE
            // A null or empty brief has its data cleared before it is hidden, so a recycled row
            // drops the old text. Otherwise text matching "#" followed by 2 to 24 characters from
            // the pattern's set becomes clickable, and onAllClick is reported as a row click.
            if (feedInfo.content.isNullOrEmpty()) {
                follow_content_brief_tv.setData(null, null, null)
                follow_content_brief_tv.visibility = View.GONE
            } else {
                follow_content_brief_tv.visibility = View.VISIBLE
                follow_content_brief_tv.setData(feedInfo.content, null, "#([\\u4E00-\\u9FA5A-Za-z0-9?:\",·“”？《》、]{2,24})", true)
                follow_content_brief_tv.setSpanClickListener(object : SpannableTextView.SpanClickListener {
                    override fun keyClick(text: String) {
                        // Strip the leading "#" of the clicked topic keyword
                        val key = text.replaceFirst("#", "").trim()
                        onFeedItemClickListener?.onTopicClick(feedInfo, key)
                    }

                    override fun onAllClick() {
                        onFeedItemClickListener?.itemClick(feedInfo)
                    }
                })
            }
            // Topics longer than 16 characters are cut to their first 16 plus "...", so a
            // 20-character topic shows 19 characters; the click still passes the full topic
            // string.
            if (feedInfo.topic.isNullOrEmpty()) {
                ly_topic.visibility = View.GONE
            } else {
                ly_topic.visibility = View.VISIBLE
                setCornerDrawable(ly_topic, ContextCompat.getColor(mContext, R.color.color_elnonor_a8), 4.toFloat())
                if (feedInfo.topic.length > 16) {
                    tv_topic.text = feedInfo.topic.substring(0, 16) + "..."
                } else {
                    tv_topic.text = feedInfo.topic
                }
                ly_topic.setOnClickListener {
                    onFeedItemClickListener?.onTopicClick(feedInfo, feedInfo.topic)
                }
            }

            // Status 0 and 2 hide the audit label; 1 shows the first label on blue and every other
            // value shows the second on red. Each branch sets visibility so recycled rows are
            // reset.
            when (feedInfo.getStatus()) {
                0 -> {
                    tv_audit.visibility = View.GONE
                }
                1 -> {
                    tv_audit.visibility = View.VISIBLE
                    tv_audit.setText("審核中")
                    setCornerDrawable(tv_audit, ContextCompat.getColor(mContext, R.color.color_blue), 4.toFloat())
                }
                2 -> {
                    tv_audit.visibility = View.GONE
                }
                else -> {
                    tv_audit.visibility = View.VISIBLE
                    tv_audit.setText("審核不通過")
                    setCornerDrawable(tv_audit, ContextCompat.getColor(mContext, R.color.color_red), 4.toFloat())
                }
            }
            // 作品引用
            if (feedInfo.getRef_resource() == null) {
                // Without a referenced resource the block hides; otherwise it receives the
                // resource's title, cover, type and id.
                ly_quoting_works.visibility = View.GONE
            } else {
                ly_quoting_works.visibility = View.VISIBLE
                ly_quoting_works.bindData(feedInfo.getRef_resource().getResource_title(),
                        feedInfo.getRef_resource().getResource_cover(),
                        feedInfo.getRef_resource().getResource_type(),
                        feedInfo.getRef_resource().getResource_id())
            }

            // Avatar and name both open the user center for the resolved creator, so in
            // displayType 1 they open the stored owner rather than the item's original creator.
            follow_author_avatar_fl.setOnClickListener {
                IntentUtils.startUserCenterActivity(context, creator.get_id())
            }
            follow_author_name_tv.setOnClickListener {
                IntentUtils.startUserCenterActivity(context, creator.get_id())
            }
        }
    }


    // itemClick comes from the row or the brief's onAllClick, imageClick from the single picture
    // (index 0) or a grid cell (its index), videoClick from the video block, onTopicClick from a
    // brief keyword or the topic chip, onSubscribeChange from the follow view, and actionClick
    // from the more button on the user's own posts.
    interface OnFeedItemClickListener {
        fun itemClick(clickInfo: FeedInfo)

        fun imageClick(clickInfo: FeedInfo, imagePosition: Int)

        fun videoClick(clickInfo: FeedInfo)

        fun onTopicClick(clickInfo: FeedInfo, topicId: String)

        fun onSubscribeChange(subscribe: Boolean)

        fun actionClick(clickInfo: FeedInfo)
    }

    // Video row: inflates ly_feed_video once when the holder is created and reuses the same
    // duration and cover views on every bind.
    inner class VideoItemViewHolder(override val containerView: View) : BaseItemViewHolder(containerView) {
        private val view: View
        private val tv_duration: TextView
        private val iv_cover: ImageView

        init {
            view = containerView.ly_feed_video.inflate()
            tv_duration = view.findViewById(com.elnonor.video.R.id.tv_duration)
            iv_cover = view.findViewById(R.id.picture_iv)
        }


        /**
         * videos[0] exists because this holder only gets rows whose videos list is non-empty.
         * Width 0 gives a square at two thirds of layoutWidth and avoids dividing by zero;
         * portrait or square keeps that width and scales height, so with layoutWidth 1008 a
         * 720x1280 video is 672 wide and 672*1280/720 = 1194 high; landscape fills layoutWidth at
         * 16:9, giving 1008x567.
         */
        override fun bindData(feedInfo: FeedInfo, position: Int) {
            super.bindData(feedInfo, position)
            val videoInfo = feedInfo.videos[0]
            val height = videoInfo.height
            val width = videoInfo.width

            val layoutParams = view.layoutParams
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

            tv_duration.text = DateUtils.getTimeStr(videoInfo.duration.toInt())
            GlideLoadUtils.loadImage(iv_cover.context, ImageUrlUtils.ImageUrl_750(videoInfo.cover), iv_cover)

            view.setOnClickListener {
                onFeedItemClickListener?.videoClick(feedInfo)
            }
        }
    }

    // Single-picture row: inflates ly_feed_pic once per holder and resizes the same ImageView on
    // every bind.
    inner class OnePicItemViewHolder(override val containerView: View) : BaseItemViewHolder(containerView) {
        private val view: View
        private val imageView: ImageView

        init {
            view = containerView.ly_feed_pic.inflate()
            imageView = view.findViewById(com.elnonor.video.R.id.imageView)
        }


        /**
         * The image always spans layoutWidth and only three heights are used: square gives 1:1,
         * taller gives 4:3, wider gives 3:4. With layoutWidth 1008 a 600x800 image shows as
         * 1008x1344 and an 800x600 one as 1008x756, whatever the exact source ratio.
         */
        override fun bindData(feedInfo: FeedInfo, position: Int) {
            super.bindData(feedInfo, position)
            val imageInfo = feedInfo.images[0]
            val height = imageInfo.height
            val width = imageInfo.width

            val layoutParams = imageView.layoutParams
            layoutParams.width = layoutWidth
            when {
                height == width -> layoutParams.height = layoutWidth
                height > width -> layoutParams.height = layoutWidth * 4 / 3
                else -> layoutParams.height = layoutWidth * 3 / 4
            }
            imageView.layoutParams = layoutParams

            GlideLoadUtils.loadImage(imageView.context, ImageUrlUtils.ImageUrl_750(imageInfo.url), imageView)

            // Reports index 0, the only image in this row.
            view.setOnClickListener { onFeedItemClickListener?.imageClick(feedInfo, 0) }
        }
    }

    // Grid row: inflates ly_feed_grid_layout once, attaches a 4 dp divider and a
    // FollowGridNinePicAdapter; the layout manager is created in bindData.
    inner class GildViewItemViewHolder(override val containerView: View) : BaseItemViewHolder(containerView) {
        private val view: View
        private val girdView: RecyclerView
        private val adapter: FollowGridNinePicAdapter
        private var layoutManager: GridLayoutManager? = null

        init {
            view = containerView.ly_feed_grid_layout.inflate()
            girdView = view.findViewById(R.id.follow_grid_layout)
            adapter = FollowGridNinePicAdapter(mContext)
            girdView.addItemDecoration(GridDividerItemDecoration(DisplayUtils.convertDipToPixel(4f)))
            girdView.adapter = adapter
        }


        /**
         * Clears the grid adapter, picks a span count, then loads every image URL. A new
         * GridLayoutManager is made for 2 images always, for 4 images unless the span is already
         * 2, for more than 4 images, and for 3 images unless the span is already 3. When no branch
         * matches the previous manager stays, so a 4-image post bound after another 4-image post
         * keeps span 2.
         */
        override fun bindData(feedInfo: FeedInfo, position: Int) {
            super.bindData(feedInfo, position)
            adapter.clear()
            when {
                feedInfo.images.size == 2 || (feedInfo.images.size == 4 && layoutManager?.spanCount != 2) -> {
                    layoutManager = GridLayoutManager(context, 2)
                    girdView.layoutManager = layoutManager
                }
                feedInfo.images.size > 4 || (feedInfo.images.size % 3 == 0 && layoutManager?.spanCount != 3) -> {
                    layoutManager = GridLayoutManager(context, 3)
                    girdView.layoutManager = layoutManager
                }
            }

            val urlList = ArrayList<String>()
            for (imageInfo in feedInfo.images) {
                urlList.add(imageInfo.url)
            }
            adapter.addAll(urlList)

            // A new click listener is set on each bind so grid clicks report this row's item with
            // the tapped cell's position.
            adapter.setOnItemViewClick(object : BaseRecyclerViewAdapter.OnItemViewClick {
                override fun onItemViewClick(view: View, position: Int) {
                    onFeedItemClickListener?.imageClick(feedInfo, position)
                }
            })
        }
    }
}
