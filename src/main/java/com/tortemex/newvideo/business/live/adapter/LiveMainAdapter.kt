/*
 * Shows a live page as one RecyclerView list that mixes program modules, single live items and
 * third-party ads. getItemViewContentType picks a view type from each item's class and, for
 * ElnonorProgramModule, its _id. getContentViewHolder creates the matching holder, and
 * bindContentViewHolder casts the item to the type that holder expects and wires its clicks. The
 * selected TV channel is kept in tvSelectPosition. It is copied into LiveIconListViewHolder and
 * then into the nested LiveLogoAdapter on every bind, and logo clicks write it back. Horizontal
 * rows receive onBusinessLiveClickListener at bind time, so a new listener reaches them only after
 * they are rebound.
 */
package com.tortemex.newvideo.business.live.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.ads.ThirdAdFactory
import com.elnonor.ads.api.SimpleRenderListener
import com.elnonor.ads.base.BaseThirdAdViewHolder
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemviewLiveIconBinding
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.widget.FengRecycleView
import com.tortemex.newvideo.widget.TitleListView

/**
 * 直播页主适配器
 */
class LiveMainAdapter(val mContext: Activity, private val pageName: String) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Any>(mContext) {

    /**
     * View-type ids returned by getItemViewContentType and switched on in getContentViewHolder;
     * the nested LiveLogoAdapter uses its own type, -2, inside the TV row.
     */
    companion object {
        const val TvChannelView = 101 //电视频道
        const val ModuleTitleView = 102 //通用标题
        const val LiveHorizontalView = 104  //标题 + 横向直播信息
        const val MoreLiveView = 105 //更多直播
        const val THIRD_AD_VIEW = 106 // 第三方广告
    }

    // 点击了小图标的事件监听回调
    private var liveLogoClickListener: BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo>? = null
    // 业务直播（正在直播，马上要开始，更多直播）的事件监听回调
    private var onBusinessLiveClickListener: BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo>? = null

    /**
     * Selected TV channel index for the whole adapter; it survives holder recycling because every
     * bind of the TV row copies it back into the holder.
     */
    private var tvSelectPosition: Int = 0 //电视频道选中位置

    fun setLiveLogoClickListener(liveLogoClickListener: BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo>?) {
        this.liveLogoClickListener = liveLogoClickListener
    }

    fun setBusinessLiveClickListener(onBusinessLiveClickListener: BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo>?) {
        this.onBusinessLiveClickListener = onBusinessLiveClickListener
    }

    /**
     * Only -1 is normalized, to 0, so "no selection" highlights the first channel; every other
     * value, in range or not, is stored unchanged. For example, setTvSelectPosition(-1) stores 0.
     * The full refresh makes the TV row rebind with the new highlight.
     */
    fun setTvSelectPosition(tvSelectPosition: Int) {
        this.tvSelectPosition = tvSelectPosition
        if (tvSelectPosition == -1) {
            this.tvSelectPosition = 0
        }
        notifyDataSetChanged()
    }

    /**
     * Ads are tested first. Program modules split by _id: "電視" gives TvChannelView, "更多直播" gives
     * ModuleTitleView, and any other id gives LiveHorizontalView. Every remaining item becomes
     * MoreLiveView, which bindContentViewHolder later casts to LiveInfo.
     */
    override fun getItemViewContentType(position: Int): Int {
        val itemData = items[position]
        return when {
            itemData is ThirdAdsInfo -> {
                THIRD_AD_VIEW
            }
            itemData is ElnonorProgramModule -> {
                when {
                    itemData._id == "電視" -> {
                        TvChannelView
                    }
                    itemData._id == "更多直播" -> {
                        ModuleTitleView
                    }
                    else -> {
                        LiveHorizontalView
                    }
                }
            }
            else -> {
                MoreLiveView
            }
        }
    }

    /**
     * The else branch builds the same holder as MoreLiveView, so an unexpected type still gets a
     * view. The ad holder comes from ThirdAdFactory and does not inflate against parent.
     */
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TvChannelView -> {
                val contentView = LayoutInflater.from(mContext).inflate(R.layout.viewholder_recyclerview, parent, false)
                LiveIconListViewHolder(contentView, context)
            }
            LiveHorizontalView -> {
                val contentView = LayoutInflater.from(mContext).inflate(R.layout.item_titlelistview, parent, false)
                LiveHorizontalViewHolder(contentView, context)
            }
            MoreLiveView -> {
                val contentView = LayoutInflater.from(mContext).inflate(R.layout.item_live_more, parent, false)
                MoreLiveHolder(contentView, context)
            }
            ModuleTitleView -> {
                val contentView = LayoutInflater.from(mContext).inflate(R.layout.item_string_only, parent, false)
                ModuleTitleViewHolder(contentView)
            }
            THIRD_AD_VIEW -> ThirdAdFactory.instance.getViewHolderCreator().createNativeOverlayViewHolder(this.context)
            else -> {
                val contentView = LayoutInflater.from(mContext).inflate(R.layout.item_live_more, parent, false)
                MoreLiveHolder(contentView, context)
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on viewType, so each branch casts itemData to
     * the type its holder was created for.
     */
    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = items[position]
        when (holder) {
            is LiveIconListViewHolder -> {
                // Must run before bindData, because bindData copies the holder's tvSelectPosition
                // into the inner adapter.
                holder.setTvSelectPosition(tvSelectPosition)
                holder.bindData(itemData as ElnonorProgramModule, position)
                // Re-installed on every bind. It records the clicked index in tvSelectPosition, so
                // a later full refresh keeps that channel highlighted, and then forwards the click
                // to liveLogoClickListener if one is set.
                holder.adapter!!.setOnItemViewDataClick { v, data, pos ->
                    tvSelectPosition = pos
                    liveLogoClickListener?.onItemViewClick(v, data, pos)
                }
            }
            is LiveHorizontalViewHolder -> {
                val liveItemData = itemData as ElnonorProgramModule
                // Modules with these three ids hand clicks to onBusinessLiveClickListener; all
                // other modules handle clicks here by opening activities directly.
                when (liveItemData._id) {
                    "正在直播", "即將開始","更多直播" -> {
                        holder.updateData(liveItemData, pageName, onBusinessLiveClickListener) //业务定制事件监听
                    }
                    else -> {
                        //小横屏事件监听
                        holder.updateData(liveItemData, pageName) {
                                view, data, positionLive ->
                            if (data !is LiveInfo){
                                IntentUtils.startResourceActivity(context,data)
                            }else {
                                val itemsList = itemData.dataList!!.filterIsInstance<LiveInfo>().toList()
                                if (itemsList.hasValue()) {
                                    IntentUtils.toBusinessDetailActivity(context, 275, itemsList, itemsList.indexOf(data), 1)
                                }
                            }
                        }
                    }
                }
            }
            is ModuleTitleViewHolder -> {
                holder.setTitle(itemData as ElnonorProgramModule)
            }
            is MoreLiveHolder -> {
                holder.setInfo(itemData as LiveInfo)
                // The click first calls sendClickGAEvent with the item and its bound position,
                // then notifies onBusinessLiveClickListener.
                holder.itemView.setOnClickListener {
                    sendClickGAEvent(itemData,position)
                    onBusinessLiveClickListener?.onItemViewClick(it, itemData, position)
                }
            }
            is BaseThirdAdViewHolder -> {
                holder.bindData(itemData as ThirdAdsInfo)
                // When the ad reports it was closed, the position captured at bind time is handed
                // to removeChange.
                holder.setRenderListener(object : SimpleRenderListener() {
                    override fun onAdClose() {
                        super.onAdClose()
                        removeChange(position)
                    }
                })
            }
        }
    }

    // region inner ViewHolder
    private class LiveIconListViewHolder(private val containerView: View, val context: Context) :
        RecyclerView.ViewHolder(containerView) {
        /**
         * Horizontal channel-logo list filled by LiveLogoAdapter.
         */
        var listView: FengRecycleView
        /**
         * Created on the first bindData and reused for every later bind of this holder.
         */
        var adapter: LiveLogoAdapter? = null
        /**
         * Holder-local copy, set by setTvSelectPosition right before bindData reads it.
         */
        private var tvSelectPosition: Int = 0 //电视频道选中位置

        init {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            listView = containerView.findViewById(R.id.listView)
            listView.layoutManager = layoutManager
            // Every logo gets 12dp of top and 22dp of bottom spacing. The first logo gets 16dp on
            // the left and the rest 0. The last logo gets 16dp on the right and the rest 28dp,
            // which is the gap between logos. With 3 logos: item 0 has left 16 and right 28, item
            // 1 has left 0 and right 28, item 2 has left 0 and right 16. Until bindData creates
            // the adapter, only the offsets from super apply.
            listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                val margin12 = DisplayUtils.convertDipToPixel(context, 12f)
                val margin22 = DisplayUtils.convertDipToPixel(context, 22f)
                val margin16 = DisplayUtils.convertDipToPixel(context, 16f)
                val margin28 = DisplayUtils.convertDipToPixel(context, 28f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (adapter == null) return
                    val childPosition = parent.getChildAdapterPosition(view)
                    outRect.top = margin12
                    outRect.bottom = margin22
                    if (childPosition == 0) {
                        outRect.left = margin16
                    } else {
                        outRect.left = 0
                    }
                    if (childPosition == adapter!!.itemCount - 1) {
                        outRect.right = margin16
                    } else {
                        outRect.right = margin28
                    }

                }
            })
        }

        fun bindData(module: ElnonorProgramModule, position: Int) {
            listView.setGAPParam(true, "MainLiveFragment", module._id)
            // LiveLogoAdapter takes an Activity, so the adapter is only built when the holder's
            // context is one. It is built once and then reused.
            if (adapter == null && context is Activity) {
                adapter = LiveLogoAdapter(context)
                listView.adapter = adapter
            }
            // Each bind replaces the logo list and the highlighted index on the reused adapter.
            adapter!!.items = module.dataList
            adapter!!.selectPosition = tvSelectPosition
        }

        fun setTvSelectPosition(position: Int) {
            tvSelectPosition = position
        }

        /**
         * Logo adapter with a single highlighted entry, at selectPosition.
         */
        class LiveLogoAdapter(private val mContext: Activity) : BaseEmptyRecyclerViewAdapter<LiveIconViewHolder, BaseInfo>(mContext) {
            var selectPosition: Int = 0
            override fun getContentViewHolder(parent: ViewGroup, viewType: Int): LiveIconViewHolder {
                val binding = ItemviewLiveIconBinding.inflate(LayoutInflater.from(mContext),
                    parent, false)
                return LiveIconViewHolder(binding)
            }

            override fun bindContentViewHolder(viewHolder: LiveIconViewHolder, position: Int) {
                val itemData = items[position]
                viewHolder.bindData(items[position])
                viewHolder.setSelect(selectPosition == position)
                // On click: the old selection is rebound so its marker clears, selectPosition
                // moves to this item, and this holder is marked directly without a full refresh.
                // For example, if 2 is selected and 5 is clicked, row 2 rebinds unselected and row
                // 5 shows the marker. A GA click event is then sent with the item and position,
                // and the click is forwarded to onItemViewDataClick.
                viewHolder.itemView.setOnClickListener {
                    notifyItemChanged(selectPosition)
                    selectPosition = position
                    viewHolder.setSelect(true)
                    // google analytics 点击事件埋点
                    GAResourceClickSender().setBaseInfo(itemData).addFsLocationSegment(position).fireBiuBiu()
                    onItemViewDataClick?.onItemViewClick(it, itemData, position)

                }
            }

            /**
             * All logos share one content view type.
             */
            override fun getItemViewContentType(position: Int): Int {
                return -2
            }
        }

        class LiveIconViewHolder(private val viewBinding: ItemviewLiveIconBinding) : RecyclerView.ViewHolder(viewBinding.root) {
            /**
             * Only LiveInfo items load a circular logo; the title is set for every BaseInfo.
             */
            fun bindData(itemData: BaseInfo) {
                if (itemData is LiveInfo) {
                    GlideLoadUtils.loadCircleImage(viewBinding.root.context,
                        itemData.logo, viewBinding.ivLiveLogo, R.color.transparent)
                }
                viewBinding.tvLiveName.text = itemData.title
            }

            fun setSelect(isSelect: Boolean) {
                if (isSelect) {
                    viewBinding.ivSelected.visibility = View.VISIBLE
                } else {
                    viewBinding.ivSelected.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Wraps a TitleListView with one LiveHorizontalListAdapter per holder, attached once in init
     * and reused across binds.
     */
    private class LiveHorizontalViewHolder(containerView: View, private val context: Context) :
        RecyclerView.ViewHolder(containerView) {
        val titleListView: TitleListView = containerView.findViewById(R.id.ly_titleListView)
        val adapter: LiveHorizontalListAdapter = LiveHorizontalListAdapter(context)

        init {
            titleListView.setAdapter(adapter)
        }

        /**
         * Called on each bind, so the inner adapter's click listener is whatever the outer adapter
         * passes at the most recent bind.
         */
        fun updateData(module: ElnonorProgramModule, pageName: String, onBusinessLiveClickListener: BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo>?) {
            titleListView.updateView(module, pageName)
            adapter.setOnItemViewDataClick(onBusinessLiveClickListener)
        }

    }

    private class MoreLiveHolder(containerView: View, private val context: Context) :
        RecyclerView.ViewHolder(containerView) {
        private val iv: ImageView = containerView.findViewById(R.id.iv_big_pic)
        private val tv_title: TextView = containerView.findViewById(R.id.tv_title)
        private val tv_time: TextView = containerView.findViewById(R.id.tv_time)
        private val tv_status: TextView = containerView.findViewById(R.id.tv_status)
        private val tv_duration: TextView = containerView.findViewById(R.id.tv_duration)

        fun setInfo(data: LiveInfo) {
            // A null or empty cover, title or start_time clears the view's current content.
            if (data.cover?.isNotEmpty() == true) {
                GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_750(data.cover), iv, R.drawable.shape_default_imgview_color)
            } else {
                iv.setImageResource(R.drawable.shape_default_imgview_color)
            }

            if (data.title?.isNotEmpty() == true) {
                tv_title.text = data.title
            } else {
                tv_title.text = ""
            }
            if (data.start_time?.isNotEmpty() == true) {
                tv_time.text = DateUtils.DateFormat(data.start_time)
            } else {
                tv_time.text = ""
            }
            // Only status 4 (playback) and status 3 (finished) set the badge. Other values hide
            // tv_status.
            when (data.live_status) {
                // A status-4 item shows the playback badge and starts with the duration view
                // visible.
                4 -> { //回放
                    tv_status.setCornerDrawable(Color.parseColor("#ff3369d4"), 2f)
                    tv_status.text = R.string.live_playback.getLocalString()
                    tv_status.show()
                    tv_duration.visibility = View.VISIBLE
                }
                // A status-3 item shows the finished badge and starts with the duration view gone.
                3 -> { //结束
                    tv_status.setCornerDrawable(Color.parseColor("#A6000000"), 2f)
                    tv_status.text = R.string.live_finish.getLocalString()
                    tv_status.show()
                    tv_duration.visibility = View.GONE
                }
                else -> {
                    tv_status.hide()
                }
            }
            // The corner background is always applied. The duration > 0 test below then decides
            // visibility and overrides the branch above. For example, status 3 with duration 120
            // ends with tv_duration shown, while status 4 with duration 0 ends with it hidden.
            tv_duration.setCornerDrawable(Color.parseColor("#A6000000"), 2f)
            if (data.duration > 0) {
                tv_duration.text = DateUtils.getTimeStr(data.duration)
                tv_duration.show()
            } else {
                tv_duration.hide()
            }
        }
    }

    private class ModuleTitleViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val tv: TextView = containerView.findViewById(R.id.tv_title)

        /**
         * Shows the module's title, not its _id, which only chooses the view type.
         */
        fun setTitle(module: ElnonorProgramModule) {
            tv.text = module.title
        }
    }

    //endregion
}
