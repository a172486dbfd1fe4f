/*
 * Shows a mixed feed in which each item's runtime type picks its row: a list becomes a cover
 * strip, ads become a large image, video entries become image-and-text rows, and anything else
 * becomes a subtitle line. getItemViewContentType maps items[position] to one of four type
 * constants. getContentViewHolder inflates a matching holder for that constant.
 * bindContentViewHolder then dispatches on the holder class and casts the item back. The type and
 * holder choices must stay in step, because binding casts without checking: an item that falls to
 * TV_SUBTITLE must be a String.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean
import com.tortemex.newvideo.shows.common.viewholder.AdBigImageViewHolder
import com.tortemex.newvideo.shows.video.viewholder.ProgramCoverListViewHolder
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder
import com.tortemex.newvideo.ui.viewholder.CommonLeftImageRightTextViewHolder

import kotlinx.android.extensions.LayoutContainer

class ProgramChannelOrFollowAdapter(context: Context, private val pageName: String) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Any>(context) {

    /**
     * Four distinct view-type codes. Any item that is not a List, an AdsStreamBean or a BaseInfo
     * falls through to TV_SUBTITLE.
     */
    val VG_FOCUS = 100
    val VIDEOITEM = 102 // 视频列表的Item
    val TV_SUBTITLE = 105
    val AD_BIG_IMAGE = 106

    /**
     * Only a BaseInfo whose resource_type is "ad" and whose showType is "large" gets the big
     * image. For example, an ad with showType "small" yields 102 (VIDEOITEM), and a non-ad
     * BaseInfo also yields 102.
     */
    override fun getItemViewContentType(position: Int): Int {
        val itemData = items[position]
        return when (itemData) {
            is List<*> -> VG_FOCUS
            is AdsStreamBean -> AD_BIG_IMAGE
            is BaseInfo -> {
                if (itemData.resource_type == "ad") {
                    when {
                        itemData.showType == "large" -> {
                            AD_BIG_IMAGE
                        }
                        else -> VIDEOITEM
                    }
                } else {
                    VIDEOITEM
                }
            }
            else -> TV_SUBTITLE
        }
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIDEOITEM -> {
                val binding = ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false)
                CommonLeftImageRightTextViewHolder(binding,1)
            }
            VG_FOCUS -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_titlelistview, parent, false)
                // The strip holder takes the adapter's context as well as the inflated view.
                ProgramCoverListViewHolder(view, context)
            }
            AD_BIG_IMAGE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_view_ad_image, parent, false)
                AdBigImageViewHolder(view)
            }
            else -> {
                // Catch-all layout for every view type other than 100, 102 and 106.
                val view = LayoutInflater.from(context).inflate(R.layout.item_textview_only, parent, false)
                TextSubtitleHolder(view)
            }
        }
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ProgramCoverListViewHolder -> {
                // The cast of the element type is unchecked. A list that reached VG_FOCUS is
                // assumed to hold ProgramInfo, and pageName and "video_program" go with it to the
                // strip.
                val itemData = items[position] as List<ProgramInfo>
                viewHolder.updateData(itemData, pageName, "video_program")
            }
            is VideoHorizontalAdapter.VideoListVerticalViewHolder -> {
                val itemData = items[position] as VideoInfo
                viewHolder.bindValue(itemData)
                viewHolder.itemView.setOnClickListener {
                    onItemViewDataClick?.onItemViewClick(it, itemData, position)
                }
            }
            is AdBigImageViewHolder -> {
                // This holder serves both AdsStreamBean items and large-ad BaseInfo items, so the
                // item is checked both ways. Any other item leaves the holder unbound.
                val itemData = items[position]
                if (itemData is AdsStreamBean) {
                    viewHolder.bindData(itemData)
                } else if (itemData is BaseInfo) {
                    viewHolder.bindData(itemData)
                }
            }
            is CommonLeftImageRightTextViewHolder -> {
                // Every VIDEOITEM row is cast to VideoInfo here. A BaseInfo that is not a
                // VideoInfo would throw a ClassCastException.
                val itemData = items[position] as VideoInfo
                (viewHolder as BaseCommonViewHolder).bindData(itemData)
                // The listener is set again on each bind so that it captures this row's item and
                // position. With no onItemViewDataClick set, taps do nothing.
                viewHolder.itemView.setOnClickListener {
                    onItemViewDataClick?.onItemViewClick(it, itemData, position)
                }
            }
            is TextSubtitleHolder ->
                viewHolder.mSubtitle.text = items[position] as String
        }

    }

    class TextSubtitleHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * The subtitle view is looked up once, when the holder is built, and reused on each bind.
         */
        val mSubtitle: TextView = containerView.findViewById<View>(R.id.tv_subtitle) as TextView
    }
}
