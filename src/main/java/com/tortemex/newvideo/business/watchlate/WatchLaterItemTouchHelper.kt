package com.tortemex.newvideo.business.watchlate

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for the watch-later lists: a long press drags a row up or down, each step is
 * handed to the adapter's onItemMove, and the end of the drag to onTouchEnd.
 */
class WatchLaterItemTouchHelper(private val context: Context) : ItemTouchHelper.Callback() {

    private var itemTouchMoveHelperCallBack: ItemTouchMoveHelperCallBack? = null

    fun setItemTouchHelperCallback(callBack: ItemTouchMoveHelperCallBack) {
        this.itemTouchMoveHelperCallBack = callBack
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        itemTouchMoveHelperCallBack?.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        itemTouchMoveHelperCallBack?.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        itemTouchMoveHelperCallBack?.onTouchEnd()
    }
}
