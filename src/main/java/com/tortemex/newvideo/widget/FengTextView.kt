/*
 * A TextView that is its own touch listener, so ClickableSpans in spannable text react to taps.
 * setText records the text when it is Spannable. onTouch maps the touch point through the text
 * layout to a character offset and fires the first clickable span there on ACTION_UP. Every
 * constructor also removes font padding.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class FengTextView : AppCompatTextView, View.OnTouchListener {


    /**
     * The last text given to setText if it was Spannable, otherwise null; touches are ignored
     * while it is null.
     */
    private var spannable : Spannable? = null

    constructor(context: Context) : super(context) {
        initSetting()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSetting()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initSetting()
    }

    private fun initSetting(){
        setIncludeFontPadding(false)
        setOnTouchListener(this)
    }

    /**
     * True while the laid-out text is cut off with an ellipsis on its last line.
     */
    val isEllipsis: Boolean
        get() {
            val textLayout = layout ?: return false
            val lines = textLayout.lineCount
            return lines > 0 && textLayout.getEllipsisCount(lines - 1) > 0
        }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (text is Spannable) {
            spannable = text
        } else {
            spannable = null
        }
        super.setText(text, type)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var action = event.action
        var result = false
        // DOWN and UP over a span both return true and are consumed, so the view's own click
        // handling does not see them; any other touch returns false.
        if (spannable != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Converts view coordinates to text-layout coordinates. Example: x = 50,
            // totalPaddingLeft = 10, scrollX = 0 gives finalX = 40.
            val totalPaddingLeft = x - totalPaddingLeft
            val totalPaddingTop = y - totalPaddingTop
            val finalX = totalPaddingLeft + scrollX
            val finalY = totalPaddingTop + scrollY
            val layout = layout

            val line = layout.getLineForVertical(finalY)
            val offset = layout.getOffsetForHorizontal(line, finalX.toFloat())
            // A zero-length query at offset returns the spans that cover that character.
            val touchedSpans = spannable!!.getSpans(offset, offset, ClickableSpan::class.java)

            if (touchedSpans.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    touchedSpans[0].onClick(view)
                }
                result = true
            }
        }
        return result
    }
}
