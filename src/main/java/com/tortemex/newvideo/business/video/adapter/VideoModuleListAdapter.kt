/*
 * Shows BaseInfo items in the left-image, right-text layout through VideoModuleListViewHolder on
 * top of BaseEmptyRecyclerViewAdapter. getItemViewContentType yields TYPE_VIDEO, TYPE_ARTICLE, or
 * -1 for an empty list. getContentViewHolder builds the same holder with TYPE_VIDEO whatever
 * viewType it receives. Clicks are reported through sendClickGAEvent and then onItemViewDataClick,
 * but only while a listener is set.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.business.video.viewholder.VideoModuleListViewHolder
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding

class VideoModuleListAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {
    private val TYPE_VIDEO = 1
    private val TYPE_ARTICLE = 2

    override fun getItemViewContentType(position: Int): Int {
        // Returning early keeps an empty list from being indexed below.
        if (items.size == 0) {
            return -1
        }
        val data = items
        // Each element is compared with the two strings; anything matching neither falls back to
        // TYPE_VIDEO.
        return if (data[position].equals("video")) TYPE_VIDEO
        else if (data[position].equals("article")) TYPE_ARTICLE
        else TYPE_VIDEO
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoModuleListViewHolder(
            ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent,
                false
            ), TYPE_VIDEO)
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VideoModuleListViewHolder) {
            val data = items
            val item: BaseInfo = data[position]
            // The second argument is passed as null on every bind.
            viewHolder.bindData(item, null)
            viewHolder.itemView.let {
                // The listener is replaced on each bind and captures this bind's item and
                // position.
                it.setOnClickListener { v ->
                    if (onItemViewDataClick != null) {
                        sendClickGAEvent(item, position)
                        if (onItemViewDataClick != null) {
                            onItemViewDataClick.onItemViewClick(v, item, position)
                        }
                    }
                }
            }
        }
    }
}
