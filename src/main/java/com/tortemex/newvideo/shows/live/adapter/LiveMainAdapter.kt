/*
 * Builds the live main page from a mixed list of Module and LiveInfo items. getItemViewContentType
 * picks one of four view types for each item, and getContentViewHolder inflates the matching
 * layout and holder. bindContentViewHolder then dispatches on the holder's class. Modules with
 * needListView become horizontal strips, and one specific id gets the program-type holder instead.
 * Other Modules become title rows, and every other item is treated as a LiveInfo card.
 */
package com.tortemex.newvideo.shows.live.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.LiveInfo
import com.tortemex.newvideo.bean.program.Module
import com.tortemex.newvideo.shows.video.adapter.MainProgramAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.viewholder.ModuleTitleViewHolder
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.TitleListView
import com.tortemex.video.core.utils.DateUtils

/**
 * pageName is passed unchanged to both kinds of strip holder in updateData.
 */
class LiveMainAdapter(val mContext: Activity, private val pageName: String) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Any>(mContext) {
    /**
     * These are the view-type ids that getItemViewContentType returns and getContentViewHolder
     * switches on, so they must stay distinct.
     */
    private val CircleListView = 101
    private val ModuleTitleView = 102
    private val LiveHorizontalView = 104
    private val MoreLiveView = 105

    /**
     * For example, a Module with needListView true and the fixed id gives 101, and any other id
     * with needListView true gives 104. A Module with needListView false gives 102. Any item that
     * is not a Module gives 105.
     */
    override fun getItemViewContentType(position: Int): Int {
        val baseInfo = items[position]
        if (baseInfo is Module) {
            if (baseInfo.needListView) {
                if (baseInfo.get_id() == "電視") {
                    return CircleListView
                } else {
                    return LiveHorizontalView
                }
            } else {
                return ModuleTitleView
            }
        }
        return MoreLiveView
    }

    /**
     * Both strip types inflate item_titlelistview but wrap it in different holders. The else
     * branch serves MoreLiveView and any unknown type.
     */
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            CircleListView -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false)
                return MainProgramAdapter.ProgramTypeHolder(view, context)
            }
            LiveHorizontalView -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_titlelistview, parent, false)
                return LiveHorizontalViewHolder(view, context)
            }
            ModuleTitleView -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_string_only, parent, false)
                return ModuleTitleViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_more, parent, false)
                return MoreLiveHolder(view, context)
            }
        }
    }

    /**
     * The casts rely on the types chosen in getItemViewContentType. A non-Module item always
     * reaches the LiveInfo cast, so items must be either Module or LiveInfo.
     */
    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        if (holder is MainProgramAdapter.ProgramTypeHolder) {
            holder.updateData(data as Module, pageName)
        } else if (holder is LiveHorizontalViewHolder) {
            // A null or empty dataList hides the strip without calling updateData.
            if ((data as Module).dataList.isNullOrEmpty()) {
                holder.itemView.visibility = View.GONE
            } else {
                // 复用的条目可能曾被隐藏
                holder.itemView.visibility = View.VISIBLE
                holder.updateData(data, pageName)
            }

        } else if (holder is ModuleTitleViewHolder) {
            holder.setTitle(data as Module)

        } else if (holder is MoreLiveHolder) {
            holder.setInfo(data as LiveInfo)
            // Each bind replaces the previous listener. The listener keeps this bind's data and
            // position for the click event.
            holder.itemView.setOnClickListener {
                sendClickGAEvent(data, position)
                IntentUtils.toBusinessLiveActivity(context, (data as LiveInfo).get_id(), null)
            }
        }
    }

    /**
     * Each strip holder builds its own LiveHorizontalListAdapter once, when the holder is created,
     * and attaches it to the TitleListView in init. updateData only forwards the module and
     * pageName to TitleListView.updateView.
     */
    class LiveHorizontalViewHolder(containerView: View, private val context: Context) : RecyclerView.ViewHolder(containerView) {
        val adapter = LiveHorizontalListAdapter(context)
        val titleListView = containerView.findViewById<TitleListView>(R.id.ly_titleListView)
        init {
            titleListView.setAdapter(adapter)
        }

        fun updateData(module: Module, pageName: String) {
            titleListView.updateView(module,pageName)
        }
    }

    /**
     * Holds one LiveInfo card with a cover, title, start time, duration and status label. setInfo
     * rewrites each of these views on every bind.
     */
    class MoreLiveHolder(
        containerView: View,
        private val context: Context
    ) : RecyclerView.ViewHolder(containerView) {
        private val iv = containerView.findViewById<ImageView>(R.id.iv_big_pic)
        private val tv_title = containerView.findViewById<TextView>(com.elnonor.video.R.id.tv_title)
        private val tv_time = containerView.findViewById<TextView>(com.elnonor.video.R.id.tv_time)
        private val tv_status = containerView.findViewById<TextView>(R.id.tv_status)
        private val tv_duration = containerView.findViewById<TextView>(com.elnonor.video.R.id.tv_duration)

        fun setInfo(data: LiveInfo) {
            // A null or empty cover, title or start_time resets that field.
            if (!data.cover.isNullOrEmpty()) {
                GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_750(data.cover), iv, R.drawable.shape_default_imgview_color)
            } else {
                iv.setImageResource(R.drawable.shape_default_imgview_color)
            }
            if (!data.title.isNullOrEmpty()) {
                tv_title.text = data.title
            } else {
                tv_title.text = ""
            }
            if (!data.start_time.isNullOrEmpty()) {
                tv_time.text = DateUtils.DateFormat(data.start_time)
            } else {
                tv_time.text = ""
            }

            // The duration background is set on every bind. Only a positive duration gets text,
            // and otherwise the label is cleared.
            tv_duration.setCornerDrawable(Color.parseColor("#A6000000"), 2f)
            if (data.duration > 0) {
                tv_duration.text = DateUtils.getTimeStr(data.duration)
            } else {
                tv_duration.text = ""
            }
            // Only statuses 3 and 4 show tv_status. Status 3 hides the duration, and status 4 shows
            // it.
            tv_status.visibility = View.VISIBLE
            // For example, status 4 with duration 90 shows the blue label and getTimeStr(90).
            // Status 3 shows the dark label and hides the duration even when it is positive.
            when (data.live_status) {
                3->{
                    tv_status.setCornerDrawable(Color.parseColor("#A6000000"),2f)
                    tv_status.text ="已結束"
                    tv_duration.visibility = View.GONE
                }
                4 ->{
                    tv_status.setCornerDrawable(Color.parseColor("#ff3369d4"),2f)
                    tv_status.text ="可回放"
                    tv_duration.visibility = View.VISIBLE
                }
                else -> {
                    tv_status.text = ""
                    tv_status.visibility = View.GONE
                    tv_duration.visibility = View.GONE
                }
            }
        }

    }
}
