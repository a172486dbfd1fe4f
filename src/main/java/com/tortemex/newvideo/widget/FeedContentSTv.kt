/*
 * Shows feed text with markKey click handling, then truncates it to maxLine lines after layout. On
 * the last kept line it drops newlines and cuts the line short enough to fit "...全文". The last two
 * characters, 全文, are then colored. Width measurement happens in a posted block, because layout
 * and width are only known after a layout pass.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

class FeedContentSTv @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) :
    SpannableTextView(context, attributes, defStyleAttr) {

    /**
     * Measured once with the current paint and then reused by every later setData call.
     */
    private var ellipsisWidth = 0.0f

    init {
        setOnTouchListener(this)
    }

    private  var endText:String ="...全文"

    fun setData(content: String?, markKey: String? = null) {
        // Cleared first, so empty content leaves no stale spannable from earlier text.
        spannable = null
        if (content.isNullOrEmpty()) {
            text = ""
            return
        }
        val builder = SpannableStringBuilder()
        builder.append(content)
        // Clicks go to getSpanClickListener()?.keyClick, so they do nothing while no listener is
        // set.
        setTextClick(markKey, builder) { getSpanClickListener()?.keyClick(it) }
        text = builder
        spannable = builder
        post {
            var maxLines = maxLine
            // Without a layout, or when the text already fits in maxLines, the full text stays as
            // set above.
            if (layout == null) return@post
            if (layout.lineCount <= maxLines)return@post
            if (ellipsisWidth == 0f) {
                ellipsisWidth = paint.measureText(endText)
            }
            // maxLines - 1 is the zero-based index of the last line that may show.
            val startOffset = layout.getLineStart(maxLines - 1)
            val endOffset = layout.getLineEnd(maxLines - 1)
            val mergeSpannableStringBuilder = SpannableStringBuilder()
            mergeSpannableStringBuilder.append(text.subSequence(0, startOffset))

            // Newlines are stripped so that breakText measures the content as a single line.
            val lastShowStr = text.subSequence(startOffset, endOffset).toString().replace("\n", "")
            // breakText counts the characters that fit in width minus ellipsisWidth. For example,
            // with width 300 and ellipsisWidth 40, only the characters fitting in 260 pixels are
            // kept.
            mergeSpannableStringBuilder.append(
                lastShowStr.subSequence(
                    0,
                    paint.breakText(lastShowStr, true, width - ellipsisWidth, null)
                )
            )

            // The merged builder is new text, so the click handling for markKey is applied again.
            setTextClick(markKey, mergeSpannableStringBuilder) { getSpanClickListener()?.keyClick(it) }
            mergeSpannableStringBuilder.append(endText)
            // Only the last two characters are colored, which leaves "..." in the default text
            // color.
            mergeSpannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFD9AF68")),
                mergeSpannableStringBuilder.length - 2,
                mergeSpannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = mergeSpannableStringBuilder
            spannable = mergeSpannableStringBuilder
        }
    }

}
