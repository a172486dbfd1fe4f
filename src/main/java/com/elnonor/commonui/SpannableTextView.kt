/*
 * Displays text built from an optional bold title and content, makes every match of a
 * caller-supplied regex a clickable span, and can cut the result to a line limit with a clickable
 * "more" label at the end. setData cancels earlier jobs and clears one shared builder, then
 * rebuilds it in a main-thread coroutine. When showAll is set, it posts doCut so the cut runs only
 * after layout has measured the new text. onTouch maps touches to character offsets and fires the
 * ClickableSpan found there, and the spans report clicks through SpanClickListener.
 */
package com.elnonor.commonui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.hasValue
import com.elnonor.utils.safeLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Registers itself as its own touch listener, so span clicks are handled in onTouch instead of
 * through a movement method.
 */
class SpannableTextView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attributes, defStyleAttr), View.OnTouchListener {
    /**
     * Every launch runs on the main thread, so changes to the spannable builder and calls to
     * setText never race each other.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * One builder is reused by every setData call and passed directly to setText, so it must be
     * cleared before each rebuild.
     */
    internal val spannable = SpannableStringBuilder()

    /**
     * Int.MAX_VALUE means no limit, and both the truncation in setData and doCut skip their work
     * in that case.
     */
    private var maxLine: Int = Int.MAX_VALUE
    /**
     * Stays 0 until setMaxLine is called.
     */
    internal var maxLength = 0
    private var setText: Job? = null
    internal var cutTextJob: Job? = null
    private var lineLength = 60
    /**
     * Pixel widths that doCut reserves on the last line for the leading gap and for each image
     * icon.
     */
    private val firstImageLeftMargin = DisplayUtils.convertDipToPixel(4f)
    private val imageWidthSize = DisplayUtils.convertDipToPixel(16f)

    private var spanClickListener: SpanClickListener? = null

    init {
        setTextColor(context.resources.getColor(R.color.color_neutral_primary_dark))
        setOnTouchListener(this)
    }

    /**
     *  文本显示的行数，一行60个字符
     */
    fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
        // The character budget assumes lineLength characters per line; for example maxLine 3 gives
        // 180 characters.
        maxLength = lineLength * maxLine
    }

    /**
     * 监听键容器点击事件
     */
    fun setSpanClickListener(spanClickListener: SpanClickListener) {
        this.spanClickListener = spanClickListener
    }

    /**
     * 设置显示内容
     * @param content 显示内容
     * @param images 当为多图模式时，遮罩的icon列表
     * @param markKey 键（为正则字符串，如@和#的正则是(#[^#]*#)|(@[^@\s]+)）
     * @param showAll 是否显示“全文”，必须配合[maxLine]使用
     */
    fun setData(
            content: String?,
            images: List<String>?,
            markKey: String? = null,
            showAll: Boolean = false
    ) {
        setData(null, content, images, markKey, showAll)
    }

    /**
     * 设置显示内容
     * @param title 标题，位于content之前，粗体
     * @param content 显示内容
     * @param images 当为多图模式时，遮罩的icon列表
     * @param markKey 键（为正则字符串，如@和#的正则是(#[^#]*#)|(@[^@\s]+)）
     * @param showAll 是否显示“全文”，必须配合[maxLine]使用
     */
    fun setData(
            title: String?,
            content: String?,
            images: List<String>?,
            markKey: String? = null,
            showAll: Boolean = false
    ) {
        // Cancelling both jobs before clearing stops a stale coroutine from appending to, or
        // cutting, the builder after it has been reset.
        cutTextJob?.cancel()
        setText?.cancel()
        spannable.clear()
        // With no title and no content, the raw content (null or empty) is set at once and no
        // coroutine is launched.
        if ((content == null || content.isEmpty()) && (title == null || title.isEmpty())) {
            setText(content)
        } else {
            setText = coroutineScope.launch {
                if (title.hasValue()) {
                    spannable.append(title!!)
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD), 0, title.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.append(" ")
                }

                if (content.hasValue()) {
                    // Example: with maxLine 2 the budget is 120, so 150-character content keeps
                    // its first 120 characters before layout is known.
                    val text = if (maxLine != Int.MAX_VALUE && content!!.length > maxLength) {
                        content.substring(0, maxLength)
                    } else {
                        content
                    }
                    // Regex ranges are relative to the content, so they are shifted by the title
                    // and space already in the builder. For example, title "Hi" gives an offset of
                    // 3, and a match at 0..4 becomes the span 3 until 8, with +1 because the span
                    // end is exclusive.
                    val startLength = spannable.length
                    spannable.append(text)
                    if (markKey != null) {
                        val regex = Regex(markKey)
                        for (result in regex.findAll(text!!)) {
                            spannable.setSpan(
                                ClickTextSpan(
                                    context.resources.getColor(R.color.color_text_tertiary_dark)
                                ) {
                                    // The listener receives the exact matched text.
                                    spanClickListener?.keyClick(result.value)
                                }, result.range.first + startLength, result.range.last + startLength + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // Setting the text first gives the layout something to measure, and doCut relies
                // on that layout.
                setText(spannable)
                if (showAll) {
                    // post delays the cut until after the next layout pass, so layout.lineCount
                    // reflects this text.
                    post {
                        cutTextJob = doCut(spannable.toString(), images, showAll, spannable)
                    }
                }
            }
        }
    }

    // 超出最大行数时截断文本并在末尾追加“更多”
    private fun doCut(
            originText: String,
            images: List<String>?,
            showAll: Boolean,
            spannable: SpannableStringBuilder
    ): Job = coroutineScope.safeLaunch(error = { }, block = {
        if (maxLine != Int.MAX_VALUE && layout != null && layout.lineCount > maxLine) {
            val checkedWidth = if (images.isNullOrEmpty()) {
                0
            } else {
                // Example: two images reserve 4dp plus 2×16dp, converted to pixels.
                firstImageLeftMargin + imageWidthSize * images.size
            }
            // Total width held back on the last kept line for the "..." width, the icons and, with
            // showAll, the full_text label.
            var saveLength = paint.measureText("...").toInt() + checkedWidth
            if (showAll) {
                saveLength += paint.measureText(getLocalString(R.string.full_text)).toInt()
            }
            // Character offset where the last allowed line begins. It matches builder offsets
            // because originText is the builder's own string.
            val linePos: Int = layout.getLineStart(maxLine - 1)
            val lineWidth: Int = layout.width - saveLength
            var lineCutLen = 0
            var count = 0
            // Counts how many characters of the last kept line fit within lineWidth, stopping at
            // the first newline.
            for (ch in originText.substring(linePos).toCharArray()) {
                lineCutLen += paint.measureText(ch.toString()).toInt()
                if (lineCutLen > lineWidth || ch == '\n') {
                    break
                }
                ++count
            }
            // Example: linePos 100 and count 20 delete everything from offset 118 to the end, so
            // the kept line ends two characters before the fitting point.
            spannable.delete(linePos + count - 2, spannable.length)
            spannable.append(" ")
            if (showAll) {
                // The appended label gets its own ClickTextSpan, which reports onAllClick rather
                // than keyClick.
                val more = context.resources.getString(R.string.common_more)
                spannable.append(more)
                val color = context.resources.getColor(R.color.color_text_tertiary_dark)
                spannable.setSpan(
                    ClickTextSpan(color) {
                        spanClickListener?.onAllClick()
                    }, spannable.length - more.length,
                    spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            setText(spannable)
        }
    })

    /**
     * Converts view coordinates into layout coordinates by removing padding and adding scroll,
     * then finds the character offset under the finger. Both DOWN and UP are consumed over a span
     * so the UP gesture still arrives, but onClick fires only on UP. It returns false when the
     * text isn't Spanned or no span is hit.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()
            x -= totalPaddingLeft
            y -= totalPaddingTop
            x += scrollX
            y += scrollY
            val layout: Layout = layout
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())
            val scodes = (text as? Spanned)?.getSpans(off, off, ClickableSpan::class.java) ?: return false
            if (scodes.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    scodes[0].onClick(view)
                }
                return true
            }
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending build and cut jobs so no coroutine touches the view after it leaves the
        // window.
        cutTextJob?.cancel()
        setText?.cancel()
        spannable.clear()
    }

    /**
     * 一个键的点击事件
     */
    inner class ClickTextSpan(
        private val textColor: Int,
        private val onClickListener: View.OnClickListener
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener.onClick(widget)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            // Applied after the base styling, so the given color replaces the default link color
            // and the underline is removed.
            textPaint.color = textColor
            textPaint.isUnderlineText = false
        }

    }

    /**
     * 图片的居中垂直居中显示
     */
    inner class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val b = drawable
            // Centers the drawable between the line's top and bottom, then shifts it 3 px down.
            // Example: top 0, bottom 40 and drawable bottom 20 give 10, then 13.
            var transY = (bottom - top - b.bounds.bottom) / 2 + top
            transY += 3
            canvas.save()
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        }
    }

    //关键字和更多按钮点击事件
    interface SpanClickListener {
        /**
         * Called with the regex match that was tapped.
         */
        fun keyClick(text: String)
        /**
         * Called when the appended "more" label is tapped.
         */
        fun onAllClick()
    }

}
