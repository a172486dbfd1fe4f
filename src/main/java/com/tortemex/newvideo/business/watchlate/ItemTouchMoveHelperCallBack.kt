/*
 * Declares the callbacks through which list item drag moves, swipe dismissals and drag end are
 * reported.
 */
package com.tortemex.newvideo.business.watchlate

interface ItemTouchMoveHelperCallBack {

    /**
     * 当Item拖拽移动时调用
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /**
     * 当Item侧滑删除时调用
     */
    fun onItemDismiss(position: Int)

    /**
     * 拖拽结束时调用
     */
    fun onTouchEnd()
}
