/*
 * Binds rows of a vertical video list of BaseInfo items, reusing the layout and holder of
 * VideoVerticalAdapter. For each row it picks the cover resolution and title size from itemSize,
 * and fills a bottom label with either the duration or a date. It shows a tag for ad items and
 * reports clicks to an analytics event before passing them on. The public showDuration flag must
 * be set before binding to choose which bottom text is used.
 */
package com.tortemex.newvideo.ui.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.shows.video.adapter.VideoVerticalAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.video.core.utils.DateUtils
import com.makeramen.roundedimageview.RoundedImageView

class SimpleVideoVerticalAdapter(context: Context) : VideoVerticalAdapter<BaseInfo>(context) {
    /**
     * When true, the bottom label shows the duration; when false, it shows a date.
     */
    var showDuration = false
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = items[position]
        // Only VideoListHorizontalViewHolder holders are bound here; any other holder is left
        // untouched.
        if (holder is VideoListHorizontalViewHolder) {
            holder.updateSize(itemSize)
            // An itemSize of exactly 103 loads the 360 variant of the cover and uses a 14f title;
            // every other size loads the 750 variant and uses a 16f title.
            if (itemSize == 103) {
                // 展示比较小的图
                GlideLoadUtils.loadImage(holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover).context, ImageUrlUtils.ImageUrl_360(info.cover), holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover), R.drawable.shape_default_imgview_color)
                holder.tv_video_title.textSize = 14f
            } else {
                GlideLoadUtils.loadImage(holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover).context, ImageUrlUtils.ImageUrl_750(info.cover), holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover), R.drawable.shape_default_imgview_color)
                holder.tv_video_title.textSize = 16f
            }
            if (showDuration) {
                // A duration of zero or less hides the label instead of showing an empty time.
                if (info.duration > 0) {
                    holder.tv_bottom.text = DateUtils.getTimeStr(info.duration)
                    holder.tv_bottom.visibility = View.VISIBLE
                } else {
                    holder.tv_bottom.visibility = View.GONE
                }
            } else {
                // The date comes from the first field that hasValue accepts, checked in order:
                // scheduled_time, then modified_time, then created_time. For example, with no
                // scheduled time but a modified time present, the modified time is shown and
                // created_time is ignored. If none of the three is accepted, the label is hidden.
                if (hasValue(info.scheduled_time)) {
                    holder.tv_bottom.text = DateUtils.dateFormatToMD(info.scheduled_time)
                    holder.tv_bottom.visibility = View.VISIBLE
                } else if (hasValue(info.modified_time)) {
                    holder.tv_bottom.visibility = View.VISIBLE
                    holder.tv_bottom.text = DateUtils.dateFormatToMD(info.modified_time)
                } else {
                    if (hasValue(info.created_time)) {
                        holder.tv_bottom.text = DateUtils.dateFormatToMD(info.created_time)
                        holder.tv_bottom.visibility = View.VISIBLE
                    } else {
                        holder.tv_bottom.visibility = View.GONE
                    }
                }
            }
            holder.tv_video_title.text = info.title
            holder.tv_creator_name.text = info.subscription_name
            // 推广标签
            if (info.resource_type == "ad") {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_video_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_video_tag).text = "推廣"
                holder.itemView.findViewById<TextView>(R.id.tv_video_tag).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_video_tag).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_video_tag).visibility = View.GONE
            }

            holder.itemView.setOnClickListener { v: View? ->
                sendClickGAEvent(info, position)
                if (onItemViewDataClick != null) {
                    onItemViewDataClick.onItemViewClick(v, info, position)
                }
            }
        }
    }
}
