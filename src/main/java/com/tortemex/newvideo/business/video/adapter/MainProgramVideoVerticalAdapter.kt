/*
 * Renders a vertical list of BaseInfo rows as live entries, action rows or ordinary videos, and
 * hands any other type to VideoVerticalAdapter. getItemViewType picks a type code,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it by testing the
 * holder's class, so all three must agree on the companion codes. The optional module is shared
 * state: a non-null dataList makes every row a live row, and time_display_type controls how
 * ordinary rows show their time. Every bound row forwards clicks to onItemViewDataClick.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawableV2

class MainProgramVideoVerticalAdapter(context: Context, var module: ElnonorProgramModule? = null) :
    VideoVerticalAdapter<BaseInfo>(context) {

    /**
     * Action rows are marked by a string customId on the item, and the matching *_CODE ints are
     * the view types returned for them; LIVE_ITEMVIEW is used for every row in live mode.
     */
    companion object {
        const val LIVE_ITEMVIEW = 130
        const val LOGIN_VIEW = "1001"

        const val LOGIN_VIEW_CODE = 1001
        const val ALL_PROGRAM_VIEW = "1002"

        const val ALL_PROGRAM_VIEW_CODE = 1002

    }

    override fun getItemViewType(position: Int): Int {
        val info = items[position]
        // This is checked before customId, so once the module has a dataList even rows with ids
        // 1001 or 1002 are shown as live items.
        if (module != null && module?.dataList != null) {
            return LIVE_ITEMVIEW
        }

        return if (info.customId == LOGIN_VIEW) {
            LOGIN_VIEW_CODE
        } else if (info.customId == ALL_PROGRAM_VIEW) {
            ALL_PROGRAM_VIEW_CODE
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            LIVE_ITEMVIEW -> {
                LiveItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_video_info_vertical, parent, false)
                )
            }
            // Both action types share one layout and holder; only the text set in onBindViewHolder
            // differs.
            LOGIN_VIEW_CODE -> {
                ActionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_program_list_action, parent, false)
                )
            }
            ALL_PROGRAM_VIEW_CODE -> {
                ActionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_program_list_action, parent, false)
                )
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = items[position]

        // LiveItemViewHolder extends VideoListHorizontalViewHolder, so this branch must stay first
        // or live rows would be bound as ordinary videos.
        if (holder is LiveItemViewHolder) {
            // In live mode every item must be a LiveInfo, otherwise this cast throws
            // ClassCastException.
            val liveInfo = info as LiveInfo

            val context = holder.iv_video_cover.context
            val url = ImageUrlUtils.ImageUrl_750(liveInfo.cover)
            GlideLoadUtils.loadImage(
                context,
                url,
                holder.iv_video_cover,
                R.drawable.shape_default_imgview_color
            )

            setCornerDrawableV2(holder.tv_video_tag, R.color.color_red, 2f)
            // Status 1 shows the formatted start_time, status 2 shows the broadcasting label, and
            // any other status hides the tag.
            when (liveInfo.live_status) {
                1 -> {
                    holder.tv_video_tag.visibility = View.VISIBLE
                    holder.tv_video_tag.text =
                        DateUtils.DateFormatToLastDay(liveInfo.start_time)
                }
                2 -> {
                    holder.tv_video_tag.visibility = View.VISIBLE
                    holder.tv_video_tag.text = getLocalString(R.string.live_brodcasting_1)
                }
                else -> {
                    holder.tv_video_tag.visibility = View.GONE
                }
            }

            if (liveInfo.duration > 0) {
                holder.tv_bottom.visibility = View.VISIBLE
                holder.tv_bottom.text = DateUtils.getTimeStr(liveInfo.duration)
            } else {
                holder.tv_bottom.visibility = View.GONE
            }

            holder.tv_video_title.text = liveInfo.title
            holder.tv_creator_name.visibility = View.GONE
        } else if (holder is VideoListHorizontalViewHolder) {
            holder.updateSize(itemSize)

            // An itemSize of 103 selects the 360 image variant and a 14sp title; any other size
            // uses the 750 variant and 16sp.
            if (itemSize == 103) {
                val context = holder.iv_video_cover.context
                val url = ImageUrlUtils.ImageUrl_360(info.cover)
                GlideLoadUtils.loadImage(
                    context,
                    url,
                    holder.iv_video_cover,
                    R.drawable.shape_default_imgview_color
                )
                holder.tv_video_title.textSize = 14f
            } else {
                val context = holder.iv_video_cover.context
                val url = ImageUrlUtils.ImageUrl_750(info.cover)
                GlideLoadUtils.loadImage(
                    context,
                    url,
                    holder.iv_video_cover,
                    R.drawable.shape_default_imgview_color
                )
                holder.tv_video_title.textSize = 16f
            }


            // The time is hidden first so a recycled holder does not keep its previous item's
            // time; only display types 1 and 2 show it again.
            holder.tv_bottom.visibility = View.GONE
            if (hasValue(info.time)) {
                if (module?.time_display_type == 1) {
                    holder.tv_bottom.visibility = View.VISIBLE
                    // Type 1 parses time as an integer for DateUtils.getTimeStr; a non-numeric
                    // string throws NumberFormatException.
                    holder.tv_bottom.text = DateUtils.getTimeStr(info.time.toInt())

                } else if (module?.time_display_type == 2) {
                    holder.tv_bottom.visibility = View.VISIBLE
                    // Type 2 expects at least two numeric parts separated by '-', and pads each to
                    // two digits, so "3-7" becomes "03-07"; fewer parts or non-numbers throw.
                    val s: List<String> = info.time.split("-")
                    holder.tv_bottom.text =
                        String.format("%02d", s[0].toInt()) + "-" + String.format(
                            "%02d",
                            s[1].toInt()
                        )
                }
            }

            holder.tv_video_title.text = info.title
            holder.tv_creator_name.text = info.subscription_name
            // The tag container and label are set in both branches so recycled holders never keep
            // an ad tag.
            if (info.resource_type == "ad") {
                holder.container_tag.visibility = View.VISIBLE
                holder.tv_video_tag.text =
                    LanguageUtils.getInstance().getString(R.string.program_video_ad)
                holder.tv_video_tag.visibility = View.VISIBLE
            } else {
                holder.container_tag.visibility = View.GONE
                holder.tv_video_tag.visibility = View.GONE
            }
        } else if (holder is ActionViewHolder) {
            when (info.customId) {
                LOGIN_VIEW -> {
                    holder.tv_title.text = getLocalString(R.string.program_program_follow_login)
                }
                ALL_PROGRAM_VIEW -> {
                    holder.tv_title.text =
                        getLocalString(R.string.program_program_follow_more_content)
                }
            }
        }

        (holder.itemView).setOnClickListener {

            // Only items without a customId, the content rows rather than action rows, send the
            // click analytics event; every row still reaches onItemViewDataClick with the position
            // captured at bind time.
            if (info.customId == null) {
                sendClickGAEvent(info, position)
            }
            this.onItemViewDataClick?.onItemViewClick(it, info, position)

        }

    }
    /**
     * Holds the login and all-program action rows, which use the single text view tv_action.
     */
    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_title: TextView = itemView.findViewById(R.id.tv_action)
    }

    /**
     * It adds no views of its own; as a separate type it lets onBindViewHolder route live rows
     * apart from ordinary videos.
     */
    class LiveItemViewHolder(containerView: View) :
        VideoListHorizontalViewHolder(containerView) {

    }
}
