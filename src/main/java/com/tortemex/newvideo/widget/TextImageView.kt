/*
 * Shows plain text, can highlight regex matches as colored clickable spans, and appends images
 * fetched with Glide as inline image spans after the text. Each setData call clears the shared
 * spannable, cancels the previous load and sets the text right away. It then launches a job on a
 * lazily created IO scope that downloads the images in order and, on the main thread, appends one
 * placeholder character per image carrying a CenterImageSpan. Detaching cancels the whole scope
 * and drops it, so the next setData builds a fresh one.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.hasValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextImageView : AppCompatTextView {
    val spannable = SpannableStringBuilder()
    private var loadDrawableJob: Job? = null
    private var coroutineScope: CoroutineScope? = null
    internal var firstImageLeftMargin = DisplayUtils.convertDipToPixel(4f)
    internal var imageSize = DisplayUtils.convertDipToPixel(16f)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setData(content: String, markKey: String? = null, markKeyClickListener: ((markKey: String) -> Unit)? = null) {
        setData(content, null, markKey, markKeyClickListener)
    }

    fun setData(content: String, imageList: List<String>?, markKey: String? = null, markKeyClickListener: ((markKey: String) -> Unit)? = null) {
        spannable.clear()
        loadDrawableJob?.cancel()
        // With neither images nor a key, the text is set directly and the spannable stays empty.
        if (imageList.isNullOrEmpty() && markKey.isNullOrEmpty()) {
            text = content
            return
        }
        spannable.append(content)
        if (markKey.hasValue()) {
            markKey!!
            // Each match gets both a color span and a click span over the same range, and a click
            // passes on the matched text rather than the key pattern.
            markKey.toRegex().findAll(content).forEach { result ->
                val contentColor = ContextCompat.getColor(context, R.color.color_elnonor)
                // 设置标签字段颜色和点击事件
                spannable.setSpan(ForegroundColorSpan(contentColor), result.range.first, result.range.last + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        markKeyClickListener?.invoke(result.value)
                    }
                }, result.range.first, result.range.last + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
        }
        text = spannable
        if (imageList.isNullOrEmpty()) {
            return
        }
        if (coroutineScope == null)
            coroutineScope = CoroutineScope(Dispatchers.IO)

        // Downloads run one after another, and each get() blocks this IO thread. A failed load is
        // skipped, so the list can be shorter than imageList but keeps its order.
        loadDrawableJob = coroutineScope?.launch {
            val list = ArrayList<Drawable>()
            imageList.forEach { url ->
                val target = Glide.with(this@TextImageView).asDrawable().load(url).submit()
                runCatching { target.get() }.getOrNull()?.let { list.add(it) }
            }
            // The spans and the view text must be set on the main thread.
            withContext(Dispatchers.Main) {
                // Stops here if setData or detaching cancelled the job while images were loading,
                // so stale images are not appended to a reused spannable.
                ensureActive()
                list.forEachIndexed { index, drawable ->
                    if (index == 0) {
                        // The first drawable is placed left at firstImageLeftMargin,
                        // width and height imageSize, e.g. 4dp..20dp wide.
                        drawable.setBounds(firstImageLeftMargin, 0, firstImageLeftMargin + imageSize, imageSize)
                    } else {
                        drawable.setBounds(0, 0, imageSize, imageSize)
                    }
                    // Each image sits on a one-character placeholder; for example, with 10
                    // characters of content the first image spans 10 to 11.
                    spannable.append("1")
                    spannable.setSpan(CenterImageSpan(drawable), spannable.length - 1, spannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                text = spannable
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineScope?.cancel()
        // A cancelled scope cannot start new work, so it is dropped and recreated on the next
        // setData.
        coroutineScope = null
        spannable.clear()
    }

    class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val d = drawable
            canvas.save()
            // Centers the drawable between top and bottom, then moves it down 3 px; for example,
            // top 0, bottom 30 and a 16 px tall drawable give an offset of 10.
            canvas.translate(x, ((bottom - top - d.getBounds().bottom) / 2 + top + 3).toFloat())
            d.draw(canvas)
            canvas.restore()
        }
    }
}
