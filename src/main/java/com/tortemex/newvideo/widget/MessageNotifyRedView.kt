/*
 * Draws a red count badge with a card-coloured outline ring and the count in centred white bold
 * text. It is a circle for counts up to 9 and a rounded rectangle for larger ones. setCount stores
 * the count, switches visibility and builds the label. onMeasure picks the size from the count and
 * caches the centre and bounds that onDraw uses. The outline colour comes from the skin manager
 * and is reloaded through setBackground, which onThemeUpdate triggers.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R

/**
 * 红点角标
 */
class MessageNotifyRedView : View {

    private var mCenterX: Float = 0.toFloat()
    private var mCenterY: Float = 0.toFloat()
    private var mWidth: Float = 0.toFloat()
    private var mHeight: Float = 0.toFloat()
    /**
     * Starts at 100, so until setCount runs the badge measures at the widest size and draws a
     * rounded rectangle, with an empty label.
     */
    private var count = 100
    private var textPaint: Paint = Paint()
    private var drawText: String = ""
    private var radius: Float = 8f
    private var stockColor: Int = SkinManager.getInstance().getColor(R.color.color_background_card)
    /**
     * Ring thickness in pixels: onDraw insets the red fill by this much, so the stockColor shape
     * drawn first shows only as an outline.
     */
    private var mStokeWidth = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    /**
     *
     * @param count     消息数
     */
    fun setCount(count: Int) {
        this.count = count
        if (count == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            invalidate()
        }
        // Counts up to 99 are shown as digits and larger ones as "99+", so 150 shows "99+";
        // negative counts also take the visible branch and show their digits.
        drawText = if (count <= 99) "" + count else "99+"
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This branch is measured as a square, so half the width doubles as the radius: a 20dp
        // badge gets a 10dp outline circle and an 8dp red circle.
        if (count <= 9) {
            textPaint.color = stockColor
            canvas.drawCircle(mCenterX, mCenterY, mCenterX, textPaint)
            textPaint.color = Color.RED
            canvas.drawCircle(mCenterX, mCenterY, mCenterX - mStokeWidth, textPaint)
        } else {
            textPaint.color = stockColor
            canvas.drawRoundRect(0f, 0f, mWidth, mHeight, radius, radius, textPaint)
            textPaint.color = Color.RED
            canvas.drawRoundRect(mStokeWidth, mStokeWidth, mWidth - mStokeWidth, mHeight - mStokeWidth, radius, radius, textPaint)
        }

        textPaint.color = Color.WHITE
        val fontMetrics = textPaint.fontMetrics
        // Moves the baseline so the glyph box is vertically centred on mCenterY, then raises it by
        // half the ring width; CENTER alignment handles the horizontal centring.
        val scroll = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom - mStokeWidth / 2
        Log.d("MessageNotifyRedView", "scroll:" + scroll)
        canvas.drawText(
                drawText,
                mCenterX,
                mCenterY + scroll,
                textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always 20dp; width is 20dp up to 99 (MIDDLE_WIDTH equals HEIGHT) and 27dp
        // above.
        val height = DisplayUtils.convertDipToPixel(HEIGHT.toFloat())
        if (count <= 9) {
            setMeasuredDimension(height, height)
        } else if (count <= 99) {
            setMeasuredDimension(DisplayUtils.convertDipToPixel(MIDDLE_WIDTH.toFloat()), height)
        } else {
            setMeasuredDimension(DisplayUtils.convertDipToPixel(MAX_WIDTH.toFloat()), height)
        }
        mCenterX = measuredWidth / 2f
        mCenterY = measuredHeight / 2f

        mWidth = measuredWidth.toFloat()
        mHeight = measuredHeight.toFloat()
    }

    /**
     * Ignores the given drawable and only reloads the outline colour for the current skin before
     * redrawing.
     */
    override fun setBackground(background: Drawable?) {
        stockColor = SkinManager.getInstance().getColor(R.color.color_background_card)
        invalidate()
    }

    fun onThemeUpdate() {
        // Assigning background goes through the setBackground override above.
        background = null
    }

    init {
        // Converts the 8dp default to pixels once, after the property initialisers have run.
        radius = DisplayUtils.convertDipToPixel(radius).toFloat()
        mStokeWidth = DisplayUtils.convertDipToPixel(STOKE_WIDTH).toFloat()
        textPaint.textSize = DisplayUtils.convertDipToPixel(TEXT_SIZE).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.typeface = Typeface.DEFAULT_BOLD
        visibility = View.GONE
    }

    companion object {
        private const val STOKE_WIDTH = 2f
        private const val TEXT_SIZE = 10f
        /**
         * 控件高度
         */
        private const val HEIGHT = 20
        private const val MIDDLE_WIDTH = 20
        private const val MAX_WIDTH = 27
    }
}
