/*
 * Binds a vertical list of module resources, choosing among live-stream cards, action prompt rows
 * and the parent adapter's video rows. getItemViewType picks a type id. onCreateViewHolder
 * inflates a layout for that id. onBindViewHolder then fills the row according to its holder
 * class. The shared module field decides both the type choice and how the bottom time label is
 * formatted. Every bound row gets a click listener that forwards to onItemViewDataClick.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.LiveInfo
import com.tortemex.newvideo.bean.program.Module
import com.tortemex.newvideo.bean.program.ModuleDataResource
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawableV2
import com.tortemex.video.core.utils.DateUtils
import kotlinx.android.synthetic.main.item_video_info_vertical.view.*

class MainProgramVideoVerticalAdapter(context: Context, var module: Module? = null) : VideoVerticalAdapter<ModuleDataResource>(context) {
    // These ids are also the values an item carries in customViewId, so they serve as both the
    // item marker and the RecyclerView view type.
    companion object {
        const val LOGIN_VIEW = 1001
        const val ALL_PROGRAM_VIEW = 1002
    }

        // This view type marks live cards. It is kept apart from 1001, 1002 and the default type
        // 1.
        val LIVE_ITEMVIEW = 130

    // The module check runs before the item check. Whenever module.dataList is non-null, every
    // position returns 130, even an item whose customViewId is 1001. Otherwise the item's
    // customViewId is used, and if that is missing the result is 1.
    override fun getItemViewType(position: Int): Int {
        // 直播
        val item = items.get(position)
        if (module != null && module!!.dataList != null) {
            return LIVE_ITEMVIEW
        }
        if (item.customViewId != null) {
            return item.customViewId
        }
        return 1
    }

    // One text label is shared by the login prompt row and the follow-more row.
    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_title = itemView.findViewById<TextView>(R.id.tv_action)
    }
    // Types 1001 and 1002 inflate the same layout and differ only in the text set at bind time.
    // Every other id, including 1, is handled by the parent adapter.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == LOGIN_VIEW) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_list_action, parent, false)
            holder = ActionViewHolder(view)
        } else if (viewType == ALL_PROGRAM_VIEW) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_list_action, parent, false)
            holder = ActionViewHolder(view)
        } else if (viewType == LIVE_ITEMVIEW){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_info_vertical, parent, false)
            holder = LiveItemViewHolder(view)
        } else {
            holder = super.onCreateViewHolder(parent, viewType)
        }
        return holder
    }

    // This holder has no fields. Binding reaches the views through the synthetic itemView
    // properties.
    class LiveItemViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.get(position)
        // 直播
        if(holder is LiveItemViewHolder){
            // The live branch treats the item as a LiveInfo.
            val liveInfo : LiveInfo = item as LiveInfo
                GlideLoadUtils.loadImage(holder.itemView.iv_video_cover.context, ImageUrlUtils.ImageUrl_750(liveInfo.cover)
                        , holder.itemView.iv_video_cover
                        , R.drawable.shape_default_imgview_color)

                // The red rounded background is applied before the status check, so both visible
                // tag states share it.
                holder.itemView.tv_video_tag.setCornerDrawableV2(R.color.color_red, 2f)
                // A status of 2 shows the live label and 1 shows start_time formatted by
                // DateFormatToLastDay. Any other status hides the tag.
                when (liveInfo.live_status) {
                    2 -> {
                        holder.itemView.tv_video_tag.visibility = View.VISIBLE
                        holder.itemView.tv_video_tag.text = "直播中"
                    }
                    1 -> {
                        holder.itemView.tv_video_tag.visibility = View.VISIBLE
                        holder.itemView.tv_video_tag.text = DateUtils.DateFormatToLastDay(liveInfo.start_time)
                    }
                    else ->{
                        holder.itemView.tv_video_tag.visibility = View.GONE
                    }
                }

                // The duration label appears only when duration is positive; zero or a negative
                // value hides it.
                if (liveInfo.duration > 0) {
                    holder.itemView.tv_bottom.visibility = View.VISIBLE
                    holder.itemView.tv_bottom.text = DateUtils.getTimeStr(liveInfo.duration)
                } else
                    holder.itemView.tv_bottom.visibility = View.GONE
                holder.itemView.tv_video_title.text = liveInfo.title
                // Live cards never show a creator name.
                holder.itemView.tv_creator_name.visibility = View.GONE


        }else if (holder is VideoListHorizontalViewHolder) {
            // An itemSize of 103 selects the 360 image size and a 14sp title. Any other size uses
            // the 750 image size and a 16sp title.
            holder.updateSize(itemSize)
            if (itemSize == 103) {
                GlideLoadUtils.loadImage(holder.itemView.iv_video_cover.context, ImageUrlUtils.ImageUrl_360(item.cover)
                        , holder.itemView.iv_video_cover
                        , R.drawable.shape_default_imgview_color)
                holder.getTv_video_title().setTextSize(14f)
            } else {
                GlideLoadUtils.loadImage(holder.itemView.iv_video_cover.context, ImageUrlUtils.ImageUrl_750(item.cover)
                        , holder.itemView.iv_video_cover
                        , R.drawable.shape_default_imgview_color)
                holder.getTv_video_title().setTextSize(16f)

            }
            // The label is hidden first so a recycled row does not keep an earlier item's time. It
            // becomes visible only for display types 1 and 2.
            holder.getTv_bottom().visibility = View.GONE
            if (hasValue(item.time) && module != null ) {
                // With type 1, time must be an integer string, since Integer.parseInt throws
                // otherwise. With type 2, time must be two numbers joined by "-", and each is
                // zero-padded, so "3-7" becomes "03-07".
                if (module!!.time_display_type == 1) {
                    holder.getTv_bottom().visibility = View.VISIBLE
                    holder.getTv_bottom().text = DateUtils.getTimeStr(Integer.parseInt(item.time))
                } else if (module!!.time_display_type == 2) {
                    holder.getTv_bottom().visibility = View.VISIBLE
                    val weekTime = item.time.split("-")
                    holder.getTv_bottom().text = String.format("%02d", Integer.parseInt(weekTime[0])) + "-" + String.format("%02d", Integer.parseInt(weekTime[1]))
                }
            }
            holder.getTv_video_title().text = item.title
            holder.getTv_creator_name().text = item.subscription_name

            // Both branches set visibility on the tag container and the tag text, so recycled rows
            // are reset.
            if (item.resource_type == "ad") {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_video_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_video_tag).text = "推廣"
                holder.itemView.findViewById<TextView>(R.id.tv_video_tag).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_video_tag).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_video_tag).visibility = View.GONE
            }
        } else if (holder is ActionViewHolder) {
            // Any customViewId other than the two action ids leaves the label text unchanged.
            if (item.customViewId != null && item.customViewId == LOGIN_VIEW) {
                holder.tv_title.text = "登錄查看關注內容"
            } else if (item.customViewId != null && item.customViewId == ALL_PROGRAM_VIEW) {
                holder.tv_title.text = "關注更多內容"
            }
        }
        // Each bind replaces the previous listener and captures this bind's item and position. The
        // analytics event fires only for items without a customViewId, and the callback is skipped
        // when no listener is set.
        holder.itemView.setOnClickListener {
            if (item.customViewId == null) {
                sendClickGAEvent(item, position)
            }
            onItemViewDataClick?.onItemViewClick(it, item, position)
        }
    }

}
