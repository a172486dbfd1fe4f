/*
 * A SpannableTextView that shows an optional bold title, then the content. The content is passed
 * with markKey to setTextClick, whose callback forwards the clicked text to the span click
 * listener's keyClick.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import com.tortemex.newvideo.utils.hasValue

class MomentContentSTv : SpannableTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    fun setData(
        title: String?, content: String?,
        markKey: String? = null
    ) {
        // Cleared first, so the early return below leaves no earlier spannable behind.
        spannable = null
        if (content.isNullOrEmpty() && title.isNullOrEmpty()) {
            text = ""
            return
        }
        val builder = SpannableStringBuilder()
        if (hasValue(title)) {
            builder.append(title!!)
            // The bold span covers the title only, and a space separates it from the content.
            // Example: "Hi" and "text" give "Hi text", bold over 0..2.
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        if (hasValue(content)) {
            builder.append(content!!)
            setTextClick(markKey, builder) { text ->
                getSpanClickListener()?.keyClick(text)
            }
        }
        text = builder
        // Assigned after text is set, so it ends up holding this builder.
        spannable = builder
    }

}
