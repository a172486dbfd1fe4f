/*
 * Handles drag-to-reorder for channel items in a RecyclerView through ItemTouchHelper, with
 * swiping turned off. Positions in staticPositionList can neither be dragged nor be dropped onto,
 * and every other accepted move is passed to the adapter's onItemMove. setItemTouchHelperCallback
 * must run before the first touch, because getMovementFlags casts that adapter to
 * HomeChannelAdapter and reads its shakeShake flag. That flag decides whether a long press calls
 * longTouchActivate or starts a drag with a select animation and longTouchDrag.
 */
package com.tortemex.newvideo.business.home

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.business.home.adapter.HomeChannelAdapter
import com.tortemex.newvideo.business.home.dialog.HomeChannelDialog

class HomeChannelDialogItemTouchHelperCallback : ItemTouchHelper.Callback() {
    var longTouchListener: LongTouchListener? = null

    /**
     * lateinit, so reading it before setItemTouchHelperCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemTouchHelperAdapter: HomeChannelDialog.ItemTouchHelperAdapter
    /**
     * Holds adapter positions that stay fixed; repeated adds are harmless because it is only read
     * through contains.
     */
    var staticPositionList: MutableList<Int> = mutableListOf()

    interface LongTouchListener {
        fun longTouchActivate()
        fun longTouchDrag()
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // For example, if the list holds 0, the item at position 0 gets drag flags 0 and cannot be
        // picked up.
        val dragFlags = if (!staticPositionList.contains(viewHolder.adapterPosition)) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            0
        }
        val swipeFlags = 0
        // If shakeShake is false, only the listener is notified, but the drag flags computed above
        // are still returned.
        if (!(itemTouchHelperAdapter as HomeChannelAdapter).shakeShake) {
            longTouchListener?.longTouchActivate()
        } else if (viewHolder is HomeChannelAdapter.HomeChannelHolder && !staticPositionList.contains(viewHolder.adapterPosition)) {
            viewHolder.startSelectAnim()
            longTouchListener?.longTouchDrag()
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }
    /**
     * 设置长按监听
     * */
    @JvmName("setLongTouchListener1")
    fun setLongTouchListener(longTouchListener: LongTouchListener) {
        this.longTouchListener = longTouchListener
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Items of different view types never swap.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        } else if (!staticPositionList.contains(viewHolder.adapterPosition) && !staticPositionList.contains(target.adapterPosition)) {
            itemTouchHelperAdapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        TODO("Not yet implemented")
    }

    fun setStaticPosition(position: Int) {
        staticPositionList.add(position)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undoes the select animation started in getMovementFlags.
        if (viewHolder is HomeChannelAdapter.HomeChannelHolder) {
            viewHolder.startUnSelectAnim()
        }
    }


    fun setItemTouchHelperCallback(itemTouchHelperAdapter: HomeChannelDialog.ItemTouchHelperAdapter) {
        this.itemTouchHelperAdapter = itemTouchHelperAdapter
    }

}
