/*
 * A ScrollView that ignores all touch input: it never intercepts touches from its children and
 * never handles any itself, so users cannot drag it to scroll.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class DisableScrollView : ScrollView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false leaves each event unconsumed, so the gesture passes back to the parent
     * views.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

}
