/*
 * Feeds a RecyclerView whose items are program modules and ad entries, and turns each item into
 * one of several row types. getItemViewType maps a module's data_display_type code, or the item's
 * class, to a view-type constant. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder chooses how to bind by the holder's class and casts the item to match. Banner
 * rows pass page changes to onBannerChangeCallBack, and third-party ad rows remove themselves from
 * the list when the ad is closed.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.ads.ThirdAdFactory
import com.elnonor.ads.api.SimpleRenderListener
import com.elnonor.ads.base.BaseThirdAdViewHolder
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.business.ads.ThirdAdsStreamBean
import com.tortemex.newvideo.business.ads.viewholder.AdBigImageViewHolder
import com.tortemex.newvideo.business.home.adapter.ModuleBannerViewPagerAdapter
import com.tortemex.newvideo.business.video.viewholder.AwhileCoverListViewHolder
import com.tortemex.newvideo.business.video.viewholder.ProgramCoverListViewHolder
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tortemex.newvideo.widget.TitleListView
import com.tortemex.newvideo.widget.WorldHeadFlowView

/**
 * pageName is handed to each module row's updateData together with the module; plain ad rows do
 * not receive it.
 */
class MainProgramAdapter(context: Context, private val pageName: String) :
    BaseRecyclerViewAdapter<RecyclerView.ViewHolder, Any>(context) {

    /**
     * BannerViewHolder reads this with !!, so it must be non-null by the time any banner row
     * reports a page change; setOnBannerChangeCallBack1 assigns the same field.
     */
    var onBannerChangeCallBack: OnBannerChangeCallBack? = null

    /**
     * The values only need to differ from one another: getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    companion object {
        private const val VIEW_TYPE_BANNER = 10001
        private const val VIEW_TYPE_VERTICAL_VIDEO = 10002
        private const val VIEW_TYPE_PROGRAM_COVER = 10003
        private const val VIEW_TYPE_CIRCLE_ITEM = 10004
        private const val VIEW_TYPE_AD = 10005
        private const val VIEW_TYPE_NONE = 10006
        private const val VIEW_TYPE_AWHILE_COVER = 10007
        private const val VIEW_TYPE_THIRD_AD = 10008
    }

    /**
     * Four view types inflate the same item_titlelistview layout and differ only in the holder
     * class; VIEW_TYPE_NONE falls to the else branch and is built like a program cover row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_BANNER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewpager_banner, parent, false)
                BannerViewHolder(view, context)
            }
            VIEW_TYPE_VERTICAL_VIDEO -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false)
                VideoHorizontalViewHolder(view, context)
            }
            VIEW_TYPE_PROGRAM_COVER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false)
                ProgramCoverListViewHolder(view, context)
            }
            VIEW_TYPE_CIRCLE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false)
                ProgramTypeHolder(view, context)
            }
            VIEW_TYPE_AD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_ad_image, parent, false)
                return AdBigImageViewHolder(view)
            }

            VIEW_TYPE_AWHILE_COVER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false)
                AwhileCoverListViewHolder(view, context)
            }
            // The factory builds the third-party ad holder from the context alone; parent is not
            // used and no layout is inflated here.
            VIEW_TYPE_THIRD_AD -> ThirdAdFactory.getInstance().getViewHolderCreator().createNativeOverlayViewHolder(
                context
            )
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false)
                ProgramCoverListViewHolder(view, context)
            }
        }
    }

    /**
     * Binding is chosen by the holder's class, not by the view type, so each cast holds only
     * because getItemViewType paired this item with this holder; a holder that matches no branch
     * is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BannerViewHolder -> holder.updateData(item as ElnonorProgramModule, pageName)
            is VideoHorizontalViewHolder -> holder.updateData(item as ElnonorProgramModule, pageName)
            is ProgramCoverListViewHolder -> holder.updateData(item as ElnonorProgramModule, pageName)
            is ProgramTypeHolder -> holder.updateData(item as ElnonorProgramModule, pageName)
            is AdBigImageViewHolder -> holder.bindData(item as AdsStreamBean)
            is AwhileCoverListViewHolder -> holder.updateData(item as ElnonorProgramModule, pageName)
            is BaseThirdAdViewHolder -> {
                val thirdStream = item as ThirdAdsStreamBean
                // When thirdAds is null, the ad is not bound, but the close listener below is
                // still installed.
                thirdStream.thirdAds?.let {
                    holder.bindData(it)
                }
                holder.setRenderListener(object : SimpleRenderListener() {
                    override fun onAdClose() {
                        super.onAdClose()
                        // Uses the position captured when this row was bound, not the row's
                        // current adapter position.
                        removeChange(position)
                    }
                })
            }
        }
    }

    /**
     * Items must be ElnonorProgramModule, AdsStreamBean or ThirdAdsStreamBean. Any other item
     * gets VIEW_TYPE_NONE, is bound by ProgramCoverListViewHolder, and fails the module cast
     * there.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // For example, data_display_type 102 gives VIEW_TYPE_VERTICAL_VIDEO, 104 gives
        // VIEW_TYPE_AWHILE_COVER, and an unlisted code such as 250 gives VIEW_TYPE_NONE.
        return if (item is ElnonorProgramModule) {
            when (item.data_display_type) {
                200 -> VIEW_TYPE_BANNER
                101, 102, 103 -> VIEW_TYPE_VERTICAL_VIDEO
                104 -> VIEW_TYPE_AWHILE_COVER
                105 -> VIEW_TYPE_CIRCLE_ITEM
                300 -> VIEW_TYPE_PROGRAM_COVER
                else -> VIEW_TYPE_NONE
            }
        } else if (item is ThirdAdsStreamBean) {
            VIEW_TYPE_THIRD_AD
        } else if (item is AdsStreamBean) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_NONE
        }
    }

    fun setOnBannerChangeCallBack1(onBannerChangeCallBack: OnBannerChangeCallBack) {
        this.onBannerChangeCallBack = onBannerChangeCallBack
    }

    /**
     * getPrimaryItem receives the banner position and the list size reported by
     * ModuleBannerViewPagerAdapter.
     */
    interface OnBannerChangeCallBack {
        fun getPrimaryItem(position: Int, size: Int)
    }

    /**
     * It is an inner class so the banner callback can reach the outer adapter's
     * onBannerChangeCallBack; each holder keeps one pager adapter, created in init and reused on
     * every bind.
     */
    inner class BannerViewHolder(containerView: View, context: Context) : RecyclerView.ViewHolder(containerView) {
        private val adapter: ModuleBannerViewPagerAdapter
        val mHeadFlowView: WorldHeadFlowView = containerView.findViewById(R.id.worldHeadFlowView)
        fun updateData(module: ElnonorProgramModule, pageName: String) {
            if (module.data == null) {
                adapter.clearData()
            } else {
                // The !! holds because data was checked for null just above; the banners come from
                // data.top and are tagged with the module's _id.
                adapter.setData(module.data!!.top, pageName, module._id)
            }
            // The starting item is ten times the banner count, so 3 banners start at item 30; a
            // null or empty list starts at 0.
            mHeadFlowView.setCurrentItem(if (adapter.data != null && adapter.data.isNotEmpty()) adapter.data.size * 10 else 0)
            adapter.notifyDataSetChanged()
            mHeadFlowView.startAutoFlow()
        }

        init {
            adapter = ModuleBannerViewPagerAdapter(context)
            // Forwards every page change from the pager adapter to the outer callback.
            adapter.setOnBannerChangeCallBack { position, listSize ->
                onBannerChangeCallBack!!.getPrimaryItem(
                    position, listSize
                )
            }
            mHeadFlowView.setViewPagerAdapter(adapter)
        }
    }

    /**
     * Serves modules with display types 101, 102 and 103; the display type is passed on as
     * itemSize to the inner adapter.
     */
    class VideoHorizontalViewHolder(containerView: View, private val context: Context) :
        RecyclerView.ViewHolder(containerView) {
        private val adapter: MainProgramVideoVerticalAdapter
        private val titleListView: TitleListView = containerView.findViewById(R.id.ly_titleListView)
        fun updateData(module: ElnonorProgramModule, pageName: String) {
            adapter.itemSize = module.data_display_type
            adapter.module = module
            titleListView.updateView(module,pageName)
            // The click handler is replaced on each bind so it captures the current module. Branch
            // order matters: any non-null customId wins, with "1001" opening login, "1002" opening
            // the all-media screen, and any other value doing nothing.
            adapter.setOnItemViewDataClick { view: View?, info: BaseInfo?, position: Int ->
                when {
                    info!!.customId != null -> {
                        if (info.customId == "1001") {
                            IntentUtils.startLoginActivity(context)
                        } else if (info.customId == "1002") {
                            IntentUtils.startAllWediaActivity(context)
                        }
                    }
                    module.is_show_default == 1 && info.resource_type == "video" -> {
                        // The playlist holds the inner adapter's items minus ad entries and
                        // custom-id entries; for example, items [video, ad, login tile, video]
                        // give a list of the 2 videos.
                        val list = adapter.items.filter { it.resource_type != "ad" && it.customId == null }.toList()
                        val videoInfo = VideoDetailPlayListInfo(list, module.title)
                        IntentUtils.toVideoDetailActivityForPlayList(context, info._id, videoInfo)
                    }
                    (info.uri == null || info.uri.isEmpty()) && info.resource_type == "awhile" -> {
                        IntentUtils.startShortVideoActivity(context, 1, 1, 9, info._id, null, null)
                    }
                    else -> {
                        IntentUtils.startResourceActivity(context, info)
                    }
                }
            }
        }

        /**
         * The inner adapter is created once per holder and attached to titleListView before any
         * updateData call.
         */
        init {
            adapter = MainProgramVideoVerticalAdapter(context)
            titleListView.adapter = adapter
        }
    }
}
