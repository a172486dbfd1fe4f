/*
 * Shows a news list in which each row uses one of four layouts, chosen by whether the item's
 * resource_type is "ad" and whether timeline mode is on. getItemViewContentType picks a view-type
 * code, getContentViewHolder inflates the matching holder, and bindContentViewHolder fills it with
 * the item. Non-ad rows also get a click handler, a share handler with GA location data, and, in
 * the small layout, a top, center or bottom style. Callers set both flags before data is bound,
 * because neither setter rebinds rows that are already shown.
 */
package com.tortemex.newvideo.business.home.fragment.v6

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GABundle
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.v6.widget.AdImageViewV6
import com.tortemex.newvideo.widget.NewsViewV6

class BreakNewsAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {

    /**
     * 是时间轴模式
     */
    private var isTimeLineMode: Boolean = false

    /**
     * 是否有更多
     */
    private var hasMore: Boolean = false

    /**
     * This is read only when view types are computed, so it affects rows bound after the call.
     */
    fun setIsTimeLineMode(isTimeLineMode: Boolean) {
        this.isTimeLineMode = isTimeLineMode
    }

    /**
     * This is read only for small non-ad rows, to decide whether the last row gets the bottom
     * style.
     */
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * For example, an "ad" item in timeline mode gets 104, and a non-ad item outside timeline mode
     * gets 101.
     */
    override fun getItemViewContentType(position: Int): Int {
        return if (items[position].resource_type == "ad") {
            if (isTimeLineMode) {
                CONTENT_VIEW_SMALL_AD_IMG
            } else {
                CONTENT_VIEW_NORMAL_AD_IMG
            }
        } else {
            if (isTimeLineMode) {
                CONTENT_VIEW_SMALL
            } else {
                CONTENT_VIEW_NORMAL
            }
        }
    }

    /**
     * Any code not matched here falls back to the normal news holder.
     */
    override fun getContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CONTENT_VIEW_NORMAL_AD_IMG -> NormalAdImgViewViewHolder(context, parent!!)
            CONTENT_VIEW_SMALL_AD_IMG -> SmallAdImgViewViewHolder(context, parent!!)
            CONTENT_VIEW_SMALL -> SmallItemViewHolder(context, parent!!)
            else -> NormalItemViewHolder(context, parent!!)
        }
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (viewHolder is NormalAdImgViewViewHolder) {
                viewHolder.bindData(item)
        } else if (viewHolder is SmallAdImgViewViewHolder) {
            viewHolder.bindData(item)
        } else if (viewHolder is ItemViewHolder) {
            viewHolder.bindData(item)
            // The listener keeps the position from bind time, then hands the item and the whole
            // list to the news view.
            viewHolder.itemView.setOnClickListener {
                sendClickGAEvent(item, position)
                viewHolder.quickNewsView.onClick(item, items)
            }
            val gaBundle = GABundle()
            // gaLocationPage is used as both the page and the module, and the row position is the
            // segment.
            gaBundle.addFsLocationPage(gaLocationPage).addFsLocationModule(gaLocationPage)
                    .addFsLocationSegment(position)

            viewHolder.quickNewsView.onShareClick(item, gaBundle)

            if (viewHolder is SmallItemViewHolder) {
                // Position 0 is checked first, so a single-item list is always drawn as the top.
                // With 5 items and hasMore false, row 0 is top, row 4 is bottom and rows 1 to 3
                // are center; with hasMore true, row 4 is center.
                when {
                    position == 0 -> viewHolder.quickNewsView.setIsTopItem()
                    position == items.size - 1 && !hasMore -> viewHolder.quickNewsView.setIsBottomItem()
                    else -> viewHolder.quickNewsView.setIsCenterItem()
                }
            }

        }

    }

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both news layouts need a NewsViewV6 as their root, or this cast throws when the holder
         * is built.
         */
        val quickNewsView = view as NewsViewV6
        fun bindData(baseInfo: BaseInfo){
            quickNewsView.bindData(baseInfo)
        }
    }

    class NormalItemViewHolder(context: Context, parent: ViewGroup) : ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_break_news, parent, false))
    class SmallItemViewHolder(context: Context, parent: ViewGroup) : ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_break_news_small, parent, false))

    class NormalAdImgViewViewHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_news_v6_ad_img, parent, false)) {
        /**
         * The view is looked up once per holder, so the layout must contain an AdImageViewV6 with
         * id ad_view.
         */
        private val adImageView = itemView.findViewById<AdImageViewV6>(R.id.ad_view)
        fun bindData(baseInfo:BaseInfo){
            adImageView.setData(baseInfo)
        }
    }

    class SmallAdImgViewViewHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_news_v6_small_ad_img, parent, false)) {
        private val adImageView = itemView.findViewById<AdImageViewV6>(R.id.ad_view)
        fun bindData(baseInfo:BaseInfo){
            adImageView.setData(baseInfo)
        }
    }

    /**
     * Each code is returned by getItemViewContentType and matched in getContentViewHolder, so the
     * values must stay distinct.
     */
    companion object {
        const val CONTENT_VIEW_NORMAL = 101
        const val CONTENT_VIEW_SMALL = 102
        const val CONTENT_VIEW_NORMAL_AD_IMG = 103
        const val CONTENT_VIEW_SMALL_AD_IMG = 104
    }
}
