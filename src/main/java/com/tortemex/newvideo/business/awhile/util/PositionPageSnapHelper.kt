/*
 * Extends PagerSnapHelper so that it tracks which adapter position is snapped after each scroll.
 * attach installs the helper and a scroll listener. When scrolling goes idle, the listener reads
 * the snapped view's position. It calls SnapListener only when that position differs from the
 * stored curPosition.
 */
package com.tortemex.newvideo.business.awhile.util

import android.view.View

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义PagerSnapHelper记录当前滑动位置
 */
class PositionPageSnapHelper(private var curPosition: Int, private val listener: SnapListener): PagerSnapHelper() {

	/**
	 * Starts tracking at position 0.
	 */
	constructor(snapListener: SnapListener) : this(0, snapListener)

	/**初始默认显示位置 */
	fun setDefaultPosition(position: Int){
		// Setting this to the initially shown item stops a later idle at that same item from
		// reporting a snap.
		this.curPosition = position
	}

	/**绑定[recyclerView]*/
	fun attach(recyclerView: RecyclerView) {
		// attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
		// OnFlingListener. The exception is printed, and the scroll listener is still added.
		try {
			attachToRecyclerView(recyclerView)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		//设置添加滚动监听
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				//当前状态为停止滚动状态SCROLL_STATE_IDLE时
				if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
					val findSnapView: View? = findSnapView(recyclerView.layoutManager!!)
					findSnapView ?: return
					val position = recyclerView.layoutManager!!.getPosition(findSnapView)
					// Example: with curPosition 3, a drag that settles back on 3 reports nothing,
					// while settling on 4 stores 4 and calls onSnap(4).
					if (curPosition != position) {
						curPosition = position
						listener.onSnap(position)
					}
				}
			}
		})

	}

	interface SnapListener {
		fun onSnap(position: Int)
	}

}
