/*
 * Adds page snapping to a RecyclerView and reports the adapter position of the snapped item
 * whenever scrolling settles on a different item than the one last reported. curPosition starts at
 * 0, so settling on item 0 first sends nothing.
 */
package com.tortemex.newvideo.utils

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PositionPageSnapHelper(private val listener: SnapListener) : PagerSnapHelper() {

    private var curPosition: Int = 0

    fun attach(recyclerView: RecyclerView) {
        // attachToRecyclerView throws IllegalStateException if the list already has a fling
        // listener. Here the error is only printed, and the scroll listener is still added.
        try {
            attachToRecyclerView(recyclerView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
                    val view = findSnapView(recyclerView.layoutManager!!)
                    if (view != null) {
                        val position = recyclerView.layoutManager!!.getPosition(view)
                        if (curPosition != position) {
                            curPosition = position
                            listener.onSnap(position)
                        }
                    }
                }
            }
        })
    }

    interface SnapListener {
        fun onSnap(position: Int)
    }
}
