/*
 * Binds video items into horizontal-style rows of a vertical list. The item size decides the cover
 * resolution and the title size, and the bottom label shows either a duration or a date. It
 * extends VideoVerticalAdapter and reuses that class's items, itemSize, click callback and GA
 * event sending. Only VideoListHorizontalViewHolder holders are bound here, and any other holder
 * type is left as it is. showDuration is read at bind time, so changing it only affects rows bound
 * after the change.
 */
package com.tortemex.newvideo.business.mine

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.BaseInfo
import com.elnonor.language.LanguageUtils
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.video.adapter.VideoVerticalAdapter
import com.tortemex.newvideo.utils.hasValue

class SimpleVideoVerticalAdapter(context: Context) : VideoVerticalAdapter<BaseInfo>(context) {

    /**
     * When true, the bottom label shows the duration. When false, it shows the first date that has
     * a value among scheduled, modified and created time.
     */
    var showDuration: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = items[position]
        when (holder) {
            is VideoListHorizontalViewHolder -> {
                holder.updateSize(itemSize)
                // An itemSize of exactly 103 gets the 360 cover URL and a 14sp title. Any other
                // size gets the 750 cover URL and a 16sp title.
                if (itemSize == 103) {
                    GlideLoadUtils.loadImage(
                        holder.iv_video_cover.context,
                        ImageUrlUtils.ImageUrl_360(info.cover),
                        holder.iv_video_cover,
                        R.drawable.shape_default_imgview_color
                    )
                    holder.tv_video_title.setTextSize(14f)
                } else {
                    GlideLoadUtils.loadImage(
                        holder.iv_video_cover.context,
                        ImageUrlUtils.ImageUrl_750(info.cover),
                        holder.iv_video_cover,
                        R.drawable.shape_default_imgview_color
                    )
                    holder.tv_video_title.setTextSize(16f)
                }
                // Every branch sets tv_bottom visibility itself, because a recycled holder may
                // still show the label state of its previous row.
                if (showDuration) {
                    // A duration of zero or less hides the label instead of showing a zero time.
                    if (info.duration > 0) {
                        holder.tv_bottom.text = DateUtils.getTimeStr(info.duration)
                        holder.tv_bottom.visibility = View.VISIBLE
                    } else {
                        holder.tv_bottom.visibility = View.GONE
                    }
                } else {
                    // Dates are tried in the order scheduled, modified, created, and the first
                    // with a value wins. For example, an empty scheduled time with a modified time
                    // set shows the modified date.
                    if (info.scheduled_time.hasValue()) {
                        holder.tv_bottom.text = DateUtils.dateFormatToMD(info.scheduled_time)
                        holder.tv_bottom.visibility = View.VISIBLE
                    } else if (info.modified_time.hasValue()) {
                        holder.tv_bottom.visibility = View.VISIBLE
                        holder.tv_bottom.text = DateUtils.dateFormatToMD(info.modified_time)
                    } else if (info.created_time.hasValue()) {
                        holder.tv_bottom.text = DateUtils.dateFormatToMD(info.created_time)
                        holder.tv_bottom.visibility = View.VISIBLE
                    } else {
                        holder.tv_bottom.visibility = View.GONE
                    }
                }

                holder.tv_video_title.text = info.title
                holder.tv_creator_name.text = info.subscription_name
                // Only a resource_type of exactly "ad" shows the tag container and text. Both are
                // hidden otherwise, so a recycled row loses an old ad tag.
                if (info.resource_type == "ad") {
                    holder.container_tag.visibility = View.VISIBLE
                    holder.tv_video_tag.text = LanguageUtils.getInstance().getString(R.string.program_video_ad)
                    holder.tv_video_tag.visibility = View.VISIBLE
                } else {
                    holder.container_tag.visibility = View.GONE
                    holder.tv_video_tag.visibility = View.GONE
                }
                // The listener captures this bind's info and position. It sends the click event
                // first and then calls the optional item callback.
                holder.itemView.setOnClickListener {
                    sendClickGAEvent(info, position)
                    onItemViewDataClick?.onItemViewClick(it, info, position)
                }
            }
        }
    }

}
