/*
 * Shows ModuleDataResource items in a RecyclerView through the base adapter that also handles
 * empty and error rows. Every content row uses one holder kind, built from the left-image,
 * right-text binding at LEVEL_1. A view type is still chosen per position. A row tap sends a click
 * event and calls onItemViewDataClick, and it does so only when that listener is set.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.bean.program.ModuleDataResource
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder
import com.tortemex.newvideo.ui.viewholder.VideoModuleListViewHolder

class VideoModuleListAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, ModuleDataResource>(context) {
    val TYPE_VIDEO = 1
    val TYPE_ARTICLE = 2

    override fun getItemViewContentType(position: Int): Int {
        val viewType: Int
        // An empty list returns -1 before any index is read.
        if (items.size == 0) {
            return -1
        }
        when {
            // Any item that matches neither "video" nor "article" falls back to TYPE_VIDEO.
            items!![position].equals("video") -> viewType = TYPE_VIDEO
            items!![position].equals("article") -> viewType = TYPE_ARTICLE
            else -> viewType = TYPE_VIDEO
        }
        return viewType
    }

    /**
     * viewType is ignored, so TYPE_VIDEO and TYPE_ARTICLE rows get the same holder and level.
     */
    override fun getContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return VideoModuleListViewHolder(binding, BaseCommonViewHolder.LEVEL_1)
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VideoModuleListViewHolder) {
            val dataBean = items!![position] as ModuleDataResource
            viewHolder.bindData(dataBean, null)
            // With no onItemViewDataClick set, a tap does nothing; even the click event is
            // skipped.
            viewHolder.itemView.setOnClickListener { view ->
                if (onItemViewDataClick != null) {
                    sendClickGAEvent(dataBean, position)
                    onItemViewDataClick?.onItemViewClick(view, dataBean, position)
                }
            }
        }
    }
}
