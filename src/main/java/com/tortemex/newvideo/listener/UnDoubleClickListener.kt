/*
 * Click listener that ignores taps within intervalTime milliseconds (default 500) of the last
 * accepted tap and passes the others to doClickEvent.
 */
package com.tortemex.newvideo.listener

import android.view.View

abstract class UnDoubleClickListener @JvmOverloads constructor(private val intervalTime: Long = 500) : View.OnClickListener {

    var lastClick: Long = 1

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick <= intervalTime) {
            return
        }
        // Only accepted clicks restart the window, so ignored taps don't extend it.
        lastClick = System.currentTimeMillis()
        doClickEvent(v)

    }

    abstract fun doClickEvent(view: View)
}
