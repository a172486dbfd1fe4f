/*
 * Lets subclasses turn regex matches in a SpannableStringBuilder into colored clickable spans, and
 * handles taps on those spans itself through a touch listener that the view registers on itself.
 * setTextClick attaches ClickTextSpan instances to a builder. onTouch maps a touch point to a
 * character offset and looks up the span in the protected spannable field, so a subclass must
 * store the displayed builder there for taps to work.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Color
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * @Description 为了增加点击事件
 */
open class SpannableTextView : AppCompatTextView, View.OnTouchListener {
    protected var spannable: SpannableStringBuilder? = null
    var maxLine = Integer.MAX_VALUE

    private var spanClickListener: SpanClickListener? = null

    fun setSpanClickListener(spanClickListener: SpanClickListener) {
        this.spanClickListener = spanClickListener
    }

    fun getSpanClickListener() = spanClickListener

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnTouchListener(this)
    }

    inner class ClickTextSpan(private val textColor: Int, private val onClickListener: OnClickListener) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener.onClick(widget)
        }

        /**
         * Keeps the default link drawing from super, then replaces its color with the span's own
         * and turns off the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = this.textColor
            ds.isUnderlineText = false
        }
    }

    /**
     * A null regex adds no spans. Each match gets one span whose end is range.last + 1, because
     * IntRange is inclusive and the end passed to setSpan is exclusive; for example, a match at
     * 3..5 spans 3 to 6.
     */
    protected fun setTextClick(regex: String?, str: SpannableStringBuilder, clickListener: (msg: String) -> Unit) {
        if (regex == null)
            return
        regex.toRegex().findAll(str.toString()).forEach { result ->
            str.setSpan(
                    ClickTextSpan(Color.parseColor("#FFD9AF68")) {
                        clickListener(result.value)
                    }, result.range.first, result.range.last + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        spannable ?: return false
        val action = event.action
        val handle = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
        if (!handle) return false
        // Converts view coordinates into layout coordinates; for example, a touch at x 50 with 10
        // px of left padding and no scroll becomes 40.
        var x = event.x.toInt()
        var y = event.y.toInt()
        x -= totalPaddingLeft
        y -= totalPaddingTop
        x += scrollX
        y += scrollY
        val layout = layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        val link = spannable!!.getSpans(off, off, ClickableSpan::class.java)
        // Returning true on DOWN claims the gesture, so the matching UP also comes here and fires
        // only the first span at that offset. When no span is hit, returning false leaves the
        // event to the TextView.
        if (link.isNotEmpty()) {
            if (action == MotionEvent.ACTION_UP) {
                link[0].onClick(v)
            }
            return true
        }
        return false
    }

    interface SpanClickListener {
        fun keyClick(text: String)
        fun onAllClick()
    }
}
