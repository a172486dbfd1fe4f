/*
 * Binds watch-later videos into rows that behave according to the collection adapter's current
 * mode. In COLLECT mode each row shows a checkbox that adds the item to, or removes it from,
 * collections under its _id. In QUEUE mode the row shows a queue icon, and onItemMove reorders the
 * list. In NORMAL mode a click logs an event and forwards the item to onItemViewDataClick.
 * Swipe-dismiss and touch-end callbacks do nothing here.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.VideoInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseCollectionAdapter
import com.tortemex.newvideo.business.watchlate.ItemTouchMoveHelperCallBack
import com.tortemex.newvideo.common.CommonLeftImageRightTextViewHolder
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding

class WatchLaterAdapter(context: Context, private val pageName: String) : BaseCollectionAdapter<RecyclerView.ViewHolder, VideoInfo>(context), ItemTouchMoveHelperCallBack {
    /**
     * Removes the item, then inserts it at the target. For example, moving 0 to 2 in [A,B,C] gives
     * [B,C] and then [B,C,A]. notifyItemMoved moves that one row without rebinding the others.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val itemInfo = items.get(fromPosition)
        items.removeAt(fromPosition)
        items.add(toPosition, itemInfo)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * These are empty bodies, so a swipe never removes an item and the end of a drag triggers no
     * save.
     */
    override fun onItemDismiss(position: Int) {}

    override fun onTouchEnd() {}

    /**
     * Collections are keyed by the video's _id. A null item throws because of the !! operator.
     */
    override fun getDataKey(item: VideoInfo?): String {
        return item!!._id
    }
    /**
     * Every row reports the same content type, 1, so a single holder kind is used.
     */
    override fun getItemViewContentType(position: Int): Int {
        return 1
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return CommonLeftImageRightTextViewHolder(binding, 1)
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CommonLeftImageRightTextViewHolder) {
            val item = items[position]
            viewHolder.bindData(item, pageName)
            val dataId = item._id
            val spCheckbox = viewHolder.viewBinding.checkBox
            val ivQueue = viewHolder.viewBinding.ivQueue1
            // Stores the bound position on the checkbox for code that reads the tag.
            spCheckbox.tag = position
            if (mode === Mode.COLLECT) {
                spCheckbox.visibility = View.VISIBLE
                // Detaching the old listener first stops the checked state set on the next line
                // from changing collections on behalf of the item this recycled holder showed
                // before.
                spCheckbox.setOnCheckedChangeListener(null)
                spCheckbox.isChecked = collections.containsKey(dataId)
                ivQueue.visibility = View.GONE
            } else if (mode === Mode.QUEUE) {
                ivQueue.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_queue))
                ivQueue.visibility = View.VISIBLE
                spCheckbox.visibility = View.GONE
            } else {
                ivQueue.visibility = View.GONE
                spCheckbox.visibility = View.GONE
            }
            // The listener is attached after the checked state is restored. From then on, only
            // user toggles add or remove this item's _id in collections.
            spCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    collections[dataId] = items[position]
                } else {
                    collections.remove(dataId)
                }
            }
            // In COLLECT mode a tap flips the checkbox, which fires the listener above. QUEUE mode
            // ignores taps. NORMAL mode sends the click event, then calls onItemViewDataClick only
            // when one is set.
            viewHolder.itemView.setOnClickListener { v ->
                if (mode === Mode.COLLECT) {
                    spCheckbox.isChecked = !collections.containsKey(dataId)
                } else if (mode === Mode.QUEUE) {
                } else if (mode === Mode.NORMAL) {
                    sendClickGAEvent(item, position)
                    if (onItemViewDataClick != null) {
                        onItemViewDataClick.onItemViewClick(v, item, position)
                    }
                }
            }
        }

    }
}
