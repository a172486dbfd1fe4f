/*
 * A ViewPager whose touch paging can be switched on and off with setPagingEnabled.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager : ViewPager {

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    private var isPagingEnabled = true
    /**
     * When paging is disabled, && skips super, so the pager neither consumes nor intercepts
     * touches and its children still receive them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        isPagingEnabled && super.onTouchEvent(event)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        isPagingEnabled && super.onInterceptTouchEvent(event)

    fun setPagingEnabled(enabled: Boolean) {
        isPagingEnabled = enabled
    }
}
