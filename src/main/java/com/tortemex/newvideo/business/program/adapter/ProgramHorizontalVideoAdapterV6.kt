/*
 * Shows a list of VideoInfo items as VerticalVideoLiveView cells built in "big" style, each with
 * the creator view hidden and time display type 1. On bind, the holder fills the view from the
 * item. When the adapter was built with isEpisode true, the holder also replaces the bottom time
 * text with part of the episode string. A tap on a cell passes the view, item and position to
 * onItemViewDataClick if one is set.
 */
package com.tortemex.newvideo.business.program.adapter

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.VideoInfo
import com.tortemex.newvideo.common.v6.widget.VerticalVideoLiveView

class ProgramHorizontalVideoAdapterV6(context: Context, private val isEpisode: Boolean) :
    BaseRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = VerticalVideoLiveView(context, "big")
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoInfo = items[position]
        Log.d("onBindViewHolder", "${isEpisode} ${videoInfo.title}")
        (holder as ItemViewHolder).bindData(videoInfo,isEpisode)

        // The listener is set again on every bind, so the captured videoInfo and position always
        // match the item currently shown in this recycled holder.
        holder.itemView.setOnClickListener {
            onItemViewDataClick?.onItemViewClick(it, videoInfo, position)
        }
    }

    class ItemViewHolder(val view: VerticalVideoLiveView) : RecyclerView.ViewHolder(view) {

        init {
            view.setHideCreatorView(true)
            view.setTimeDisplayType(1)
        }

        /**
         * isEpisode 是否显示集数
         */
        fun bindData(videoInfo: VideoInfo, isEpisode: Boolean) {
            view.bindData(videoInfo)
            Log.d("onBindViewHolder", "${isEpisode} ${videoInfo.title}")
            // When isEpisode is false, the bottom text stays as view.bindData left it.
            if (isEpisode) {
                val episode = videoInfo.episode
                val split = episode.split("-")
                // Only an episode string with exactly three dash-separated parts is shown, minus
                // its first part: "a-12-3" becomes "12-3". Any other count clears the text with
                // null.
                if (split.size == 3) {
                    val bottomText = split[1] + "-" + split[2]
                    view.setTvBottomTimeText(bottomText)
                } else {
                    view.setTvBottomTimeText(null)
                }
            }
        }
    }
}
