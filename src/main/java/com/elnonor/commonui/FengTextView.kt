/*
 * Text view that makes ClickableSpans in its text respond to taps, using its own touch listener.
 * setText records the text when it is Spannable, and onTouch maps a DOWN or UP touch to a
 * character offset and looks for a span there. A touch on a span is consumed and the span's
 * onClick runs on UP; any other touch returns false so the usual TextView handling goes on.
 */
package com.elnonor.commonui

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class FengTextView : AppCompatTextView, View.OnTouchListener {
    /**
     * Null whenever the current text is not Spannable, which turns span lookup off.
     */
    private var spannable : Spannable?=null

    constructor(context: Context) : super(context) {
        initSetting()
    }


    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (text is Spannable) {
            spannable = text
        } else {
            spannable = null
        }
        super.setText(text, type)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only DOWN and UP are checked; MOVE and CANCEL always fall through.
        val mutable =  event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN;
        var consume = false
        if (spannable!=null && mutable) {
            val x: Int = event.getX().toInt()
            val y: Int = event.getY().toInt()
            // Coordinates are moved into text space: x 50 with left padding 10 and no scroll gives
            // 40.
            val realX: Int = x - getTotalPaddingLeft()
            val realY: Int = y - getTotalPaddingTop()
            val scrollY: Int = realX + getScrollX()
            val scrollX: Int = realY + getScrollY()
            val layout = this.layout;
            val line = layout.getLineForVertical(scrollX)
            val offset = layout.getOffsetForHorizontal(line, scrollY.toFloat())
            val linkSpans = spannable!!.getSpans(offset, offset, ClickableSpan::class.java)
            // Consuming the DOWN over a span is needed to receive the matching UP, which is when
            // the click runs.
            if (linkSpans.isNotEmpty()) {
                consume = true
            }
            if (consume) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // When spans overlap at the offset, only the first one returned is clicked.
                    linkSpans[0].onClick(view)
                }
            }
        }
        return consume
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSetting()
    }

    constructor(context: Context, attrs: AttributeSet?,defStyleAttrs: Int) : super(context, attrs,defStyleAttrs) {
        initSetting()
    }

    private fun initSetting(){
        setIncludeFontPadding(false)
        // The view is its own touch listener, so span handling sees each touch before
        // onTouchEvent.
        setOnTouchListener(this)
    }
}
