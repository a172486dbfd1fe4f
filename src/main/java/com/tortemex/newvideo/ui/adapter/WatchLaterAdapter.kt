/*
 * Lists watch-later videos, and each row's behaviour depends on the base adapter's mode: COLLECT
 * shows checkboxes that add rows to or remove them from the collections map by _id, QUEUE shows a
 * queue icon, and NORMAL opens items. It also takes part in drag reordering through
 * WatchLaterActivity's ItemTouchHelperAdapter, where onItemMove rewrites the items list.
 */
package com.tortemex.newvideo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.ui.activity.WatchLaterActivity
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter
import com.tortemex.newvideo.ui.viewholder.CommonLeftImageRightTextViewHolder

/**
 * 稍后再看
 */
class WatchLaterAdapter(context: Context, private val pageName: String) : BaseCollectionAdapter<RecyclerView.ViewHolder, VideoInfo>(context), WatchLaterActivity.ItemTouchHelperAdapter {
    override fun getDataKey(item: VideoInfo?): String {
        // A null item throws here, because the key always comes from the item's _id.
        return item!!._id
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return CommonLeftImageRightTextViewHolder(binding, 1)
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CommonLeftImageRightTextViewHolder) {
            val info: VideoInfo = items!![position]
            viewHolder.bindData(info, pageName)
            val key = info._id
            val checkBox = viewHolder.checkBox
            val ivQueue = viewHolder.ivQueue
            checkBox.tag = position
            // The old listener is removed before isChecked is set, so that setting the checked
            // state for this row cannot run the listener left from the holder's earlier row and
            // change collections.
            checkBox.setOnCheckedChangeListener(null)
            // In COLLECT mode the box mirrors whether this _id is already in collections, so a
            // selection survives scrolling and rebinding.
            if (mode == Mode.COLLECT) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = collections.containsKey(key)
                ivQueue.visibility = View.GONE
            } else if (mode == Mode.QUEUE) {
                ivQueue.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_queue))
                ivQueue.visibility = View.VISIBLE
                checkBox.visibility = View.GONE
            } else {
                ivQueue.visibility = View.GONE
                checkBox.visibility = View.GONE
            }
            // Checking puts the item under its _id, and unchecking removes it. Because keys are
            // ids, checking the same item twice stores it only once.
            checkBox.setOnCheckedChangeListener { _, isChecked -> if (isChecked) collections.put(key, items!![position]) else collections.remove(key) }
            viewHolder.itemView.setOnClickListener { v: View ->
                if (mode == Mode.COLLECT) {
                    // In COLLECT mode a tap on the row flips the checkbox, and the checkbox
                    // listener above then updates collections. In QUEUE mode taps do nothing.
                    checkBox.isChecked = !collections.containsKey(key)
                } else if (mode == Mode.QUEUE) {
                } else if (mode == Mode.NORMAL) {
                    sendClickGAEvent(info, position)
                    if (onItemViewDataClick != null) {
                        onItemViewDataClick.onItemViewClick(v, info, position)
                    }
                }
            }
        }
    }

    override fun getItemViewContentType(position: Int): Int {
        return 1
    }

    /**
     * The item is removed and then reinserted at the target index. For example, moving from 0 to 2
     * in [A, B, C] gives [B, C] and then [B, C, A]. notifyItemMoved lets the list animate this
     * single move without a full refresh.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val info = items!![fromPosition]
        items!!.removeAt(fromPosition)
        items!!.add(toPosition, info)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDismiss(position: Int) {}
}
