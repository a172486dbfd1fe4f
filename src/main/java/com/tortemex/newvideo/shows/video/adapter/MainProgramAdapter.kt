/*
 * Builds a vertical list in which each row is either a server-configured Module or an
 * AdsStreamBean ad, and picks a row layout from the item's class and, for modules, from its
 * data_display_type. getItemViewType maps each item to one of the VIEW_TYPE constants,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder checks the holder's class
 * and casts the item to the type that holder expects. Module holders wrap a nested horizontal
 * adapter and rebuild their click handling on every bind. Banner page changes are passed outward
 * through onBannerChangeCallBack, which must be assigned before a banner row reports a page.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.program.Module
import com.tortemex.newvideo.bean.program.ModuleDataResource
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean
import com.tortemex.newvideo.shows.common.viewholder.AdBigImageViewHolder
import com.tortemex.newvideo.shows.video.viewholder.AwhileCoverListViewHolder
import com.tortemex.newvideo.shows.video.viewholder.ProgramCoverListViewHolder
import com.tortemex.newvideo.ui.adapter.ModuleBannerViewPagerAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration
import com.tortemex.newvideo.widget.TitleListView
import com.tortemex.newvideo.widget.WorldHeadFlowView
import com.tortemex.video.core.utils.DisplayUtils

class MainProgramAdapter (context: Context, private val pageName: String) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, Any>(context) {

    /**
     * These are the row view types; onCreateViewHolder has no branch for VIEW_TYPE_PROGRAM_COVER
     * or VIEW_TYPE_NONE, so both fall through to ProgramCoverListViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_BANNER = 10001
        private const val VIEW_TYPE_VERTICAL_VIDEO = 10002
        private const val VIEW_TYPE_PROGRAM_COVER = 10003
        private const val VIEW_TYPE_CIRCLE_ITEM = 10004
        private const val VIEW_TYPE_AD = 10005
        private const val VIEW_TYPE_NONE = 10006
        private const val VIEW_TYPE_AWHILE_COVER = 10007
    }

    /**
     * Every BannerViewHolder reads this with !! when its pager reports a page change.
     */
    var onBannerChangeCallBack: OnBannerChangeCallBack? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each branch inflates with attachToRoot false because RecyclerView attaches the view
        // itself; four of the holders share item_titlelistview and differ only in the holder built
        // around it.
        return when (viewType) {
            VIEW_TYPE_BANNER -> BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_viewpager_banner, parent, false), context)

            VIEW_TYPE_VERTICAL_VIDEO -> VideoHorizontalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false), context)

            VIEW_TYPE_CIRCLE_ITEM -> ProgramTypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false), context)

            VIEW_TYPE_AD -> AdBigImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_ad_image, parent, false))

            VIEW_TYPE_AWHILE_COVER -> AwhileCoverListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false), context)

            else -> {
                ProgramCoverListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false), context)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class rather than view type, so these casts must agree with
        // getItemViewType: only the ad holder receives an AdsStreamBean, and every other holder
        // receives the item as a Module.
        val dataList = items!![position]
        if (holder is BannerViewHolder) {
            holder.updateData(dataList as Module, pageName)
        } else if (holder is VideoHorizontalViewHolder) {
            holder.updateData(dataList as Module, pageName)
        } else if (holder is ProgramCoverListViewHolder) {
            holder.updateData(dataList as Module, pageName)
        } else if (holder is ProgramTypeHolder) {
            holder.updateData(dataList as Module, pageName)
        } else if (holder is AdBigImageViewHolder) {
            holder.bindData(dataList as AdsStreamBean)
        } else if (holder is AwhileCoverListViewHolder) {
            holder.updateData(dataList as Module, pageName)
        }
    }

    /**
     * Example: a Module with data_display_type 102 maps to VIEW_TYPE_VERTICAL_VIDEO; one with 999
     * maps to VIEW_TYPE_NONE and is then drawn as a program cover list; an AdsStreamBean is always
     * an ad row.
     */
    override fun getItemViewType(position: Int): Int {
        val dataList = items!![position]
        return if (dataList is Module) {

            when (dataList.data_display_type) {
                200 -> VIEW_TYPE_BANNER
                300 -> VIEW_TYPE_PROGRAM_COVER
                101, 102, 103 -> VIEW_TYPE_VERTICAL_VIDEO
                104 -> VIEW_TYPE_AWHILE_COVER
                105 -> VIEW_TYPE_CIRCLE_ITEM
                else -> VIEW_TYPE_NONE
            }
        } else if (dataList is AdsStreamBean) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_NONE
        }
    }

    /**
     * Declared inner, unlike the other holders, so it can read the outer adapter's
     * onBannerChangeCallBack; each holder creates one ModuleBannerViewPagerAdapter and reuses it
     * across binds.
     */
    inner class BannerViewHolder(containerView: View, context: Context) : RecyclerView.ViewHolder(containerView) {

        val mHeadFlowView: WorldHeadFlowView = containerView.findViewById(R.id.worldHeadFlowView)
        private val adapter: ModuleBannerViewPagerAdapter = ModuleBannerViewPagerAdapter(context)

        init {
            // Passes the pager's primary-item position and banner count unchanged to the outer
            // callback.
            adapter.setOnBannerChangeCallBack(object : ModuleBannerViewPagerAdapter.OnBannerChangeCallBack {
                override fun getPrimaryItem(position: Int, size: Int) {
                    onBannerChangeCallBack!!.getPrimaryItem(position, size)
                }
            })
            this.mHeadFlowView.setViewPagerAdapter(adapter)

        }

        /**
         * A module without data empties the pager, so a recycled holder does not keep showing the
         * previous module's banners.
         */
        fun updateData(dataBean: Module, pageName: String) {
            if (dataBean.data == null) {
                adapter.clearData()
            } else {
                adapter.setData(dataBean.data!!.top, pageName, dataBean._id)
            }
            // The start page is ten times the banner count, so the index is a multiple of that
            // count: 3 banners give page 30, and an empty list gives 0.
            mHeadFlowView.setCurrentItem(if (adapter.data.isNullOrEmpty()) 0 else adapter.data.size * 10)
            adapter.notifyDataSetChanged()
            // Auto-flow starts on every bind, after the data and the start page are set.
            mHeadFlowView.startAutoFlow()
        }
    }

    /**
     * This row feeds MainProgramVideoVerticalAdapter, and the item size follows the module's
     * display type, which is 101, 102 or 103 for modules routed here.
     */
    class VideoHorizontalViewHolder(containerView: View, private val context: Context) : RecyclerView.ViewHolder(containerView) {

        private val titleListView: TitleListView = containerView.findViewById(R.id.ly_titleListView)
        private val adapter: MainProgramVideoVerticalAdapter = MainProgramVideoVerticalAdapter(context)

        init {
            titleListView.setAdapter(adapter)
        }


        /**
         * The click listener is replaced on every bind, so it captures the dataBean bound now and
         * not one from an earlier use of this recycled holder.
         */
        fun updateData(dataBean: Module, pageName: String) {
            adapter.setItemSize(dataBean.data_display_type)
            adapter.setModule(dataBean)
            titleListView.updateView(dataBean, pageName)
            adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<ModuleDataResource> {
                override fun onItemViewClick(view: View, resource: ModuleDataResource, position: Int) {
                    // customViewId 1001 opens login and 1002 opens the all-media list; a resource
                    // with any other non-null id does nothing when tapped.
                    when (resource.customViewId) {
                        1001 -> IntentUtils.startLoginActivity(context)
                        1002 -> IntentUtils.startAllWediaActivity(context)
                        null -> {
                            // The detail screen gets a play list only when is_show_default()
                            // returns 1 and the tapped resource is a video; otherwise the resource
                            // opens on its own.
                            if (dataBean.is_show_default() == 1 && resource.resource_type == "video") {
                                //需要过滤掉可能存在的点击跳转到自媒体列表的额外数据
                                val playList = adapter.items!!.filter { (it as ModuleDataResource).resource_type != "ad" &&(it).customViewId == null }.toList()
                                // The filtered list keeps the adapter's order, so tapping the
                                // second of three videos passes all three, with the tapped one
                                // given by its _id.
                                IntentUtils.toVideoDetailActivityForPlayList(context, resource._id, VideoDetailPlayListInfo(playList, dataBean.title))
                            } else {

                                // 服务端配置为短视频且uri为空时跳转至短视频流
                                if (resource.uri.isNullOrEmpty() && resource.resource_type == "awhile") {
                                    IntentUtils.startShortVideoActivity(context, 1, 1, 9, resource._id, null, null)
                                } else {
                                    IntentUtils.startResourceActivity(context, resource)
                                }
                            }
                        }
                    }
                }
            })

        }
    }


    /**
     * Circle-icon row for display type 105; its spacing is computed once in init.
     */
    class ProgramTypeHolder(containerView: View, private val context: Context) : RecyclerView.ViewHolder(containerView) {

        private val titleListView: TitleListView = containerView.findViewById(R.id.ly_titleListView)
        private val adapter: MainProgramCircleViewAdapter = MainProgramCircleViewAdapter(context)

        init {
            titleListView.setAdapter(adapter)
            // 16 dp and 28 dp are converted to pixels for the current screen density before being
            // passed to LinearLayoutItemDecoration.
            val smallDecoration = DisplayUtils.convertDipToPixel(context, 16f)
            val largeDecoration = DisplayUtils.convertDipToPixel(context, 28f)
            titleListView.setItemDecoration(LinearLayoutItemDecoration(0, largeDecoration, 0, 0, smallDecoration, smallDecoration))
        }


        fun updateData(dataBean: Module, pageName: String) {
            titleListView.updateView(dataBean, pageName)
            // Follows the same per-bind replacement as the video row; the tapped BaseInfo is
            // force-unwrapped, so the circle adapter must pass a non-null item.
            adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo> {
                override fun onItemViewClick(view: View?, baseInfo: BaseInfo?, position: Int) {

                    // 服务端配置为短视频且uri为空时跳转至短视频流
                    if (baseInfo!!.uri.isNullOrEmpty() && baseInfo.resource_type == "awhile") {
                        IntentUtils.startShortVideoActivity(context, 1, 1, 9, baseInfo._id, null, null)
                    } else {
                        IntentUtils.startResourceActivity(context, baseInfo)
                    }

                }
            })
        }
    }

    interface OnBannerChangeCallBack {
        fun getPrimaryItem(position: Int, size: Int)
    }

    /**
     * Has the same effect as assigning onBannerChangeCallBack directly, but accepts only a
     * non-null callback.
     */
    fun setOnBannerChangeCallBack1(onBannerChangeCallBack: OnBannerChangeCallBack) {
        this.onBannerChangeCallBack = onBannerChangeCallBack
    }
}
