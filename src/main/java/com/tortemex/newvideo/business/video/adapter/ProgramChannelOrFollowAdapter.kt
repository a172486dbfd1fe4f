/*
 * Shows a mixed list of program carousels, ads, video rows and plain subtitle text through the
 * content hooks of BaseEmptyRecyclerViewAdapter. getItemViewContentType picks a type from each
 * item's runtime class, and getContentViewHolder builds the holder for that type.
 * bindContentViewHolder then recovers the item by checking the holder's class and casting, so item
 * kinds and holders must line up. pageName is passed to the carousel holder.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.VideoInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.business.ads.viewholder.AdBigImageViewHolder
import com.tortemex.newvideo.business.video.viewholder.ProgramCoverListViewHolder
import com.tortemex.newvideo.common.CommonLeftImageRightTextViewHolder
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding

class ProgramChannelOrFollowAdapter(context: Context, private val pageName: String) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Any>(context) {

    /**
     * These are the view type codes returned by getItemViewContentType and read by
     * getContentViewHolder.
     */
    companion object {
        const val VG_FOCUS = 100
        const val TV_SUBTITLE = 105
        const val VIDEOITEM = 102
        const val AD_BIG_IMAGE = 106
    }

    override fun getItemViewContentType(position: Int): Int {
        val item = items[position]
        // A List is checked first and marks a program carousel. A BaseInfo row is a large ad only
        // when resource_type is "ad" and showType is "large". Any other item that is not a
        // BaseInfo falls back to a subtitle.
        if (item is List<*>) {
            return VG_FOCUS
        } else if (item is AdsStreamBean) {
            return AD_BIG_IMAGE
        } else if (item is BaseInfo) {
            return if (item.resource_type == "ad" && item.showType == "large") {
                AD_BIG_IMAGE
            } else {
                VIDEOITEM
            }
        } else {
            return TV_SUBTITLE
        }
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VG_FOCUS -> {
                ProgramCoverListViewHolder(
                    LayoutInflater.from(this.context).inflate(R.layout.item_titlelistview, parent, false),
                    context = context
                )
            }
            VIDEOITEM -> {
                val videoItemBinding = ItemCommonLeftImageRightTextBinding.inflate(
                    LayoutInflater.from(this.context),
                    parent,
                    false
                )
                return CommonLeftImageRightTextViewHolder(
                    videoItemBinding,
                    1
                )
            }
            AD_BIG_IMAGE -> {
                AdBigImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_view_ad_image, parent, false))
            }
            else -> {
                TextSubtitleHolder(
                    LayoutInflater.from(this.context).inflate(R.layout.item_textview_only, parent, false)
                )
            }
        }
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ProgramCoverListViewHolder) {
            @Suppress("UNCHECKED_CAST")
            val list = items[position] as List<ProgramInfo>
            // The carousel gets the program list with pageName and the fixed label video_program.
            viewHolder.updateData(
                list,
                pageName,
                "video_program"
            )
        } else if (viewHolder is AdBigImageViewHolder) {
            val item = items[position]
            // Both ad sources share this holder, so the item is checked again to call the matching
            // bindData overload.
            if (item is AdsStreamBean) {
                viewHolder.bindData(item)
            } else if (item is BaseInfo) {
                viewHolder.bindData(item)
            }

        } else if (viewHolder is CommonLeftImageRightTextViewHolder) {
            // Non-ad BaseInfo items arrive here, so they must be VideoInfo instances or the cast
            // throws.
            val videoInfo = (items[position] as VideoInfo)
            viewHolder.bindData(videoInfo)
            // Only video rows get a click listener here, and it forwards the VideoInfo and the
            // bind-time position.
            viewHolder.itemView.setOnClickListener {
                this.onItemViewDataClick?.onItemViewClick(it, videoInfo, position)
            }
        } else if (viewHolder is TextSubtitleHolder) {
            // Subtitle items must be Strings; any other unmatched type throws ClassCastException
            // here.
            viewHolder.mSubtitle.text = items[position] as String
        }
    }

    /**
     * Holds a single subtitle TextView inflated from item_textview_only.
     */
    class TextSubtitleHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val mSubtitle: TextView = containerView.findViewById(R.id.tv_subtitle)
    }
}
