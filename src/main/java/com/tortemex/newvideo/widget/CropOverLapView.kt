/*
 * A full-size mask that darkens the view and cuts an opening in it, with a thin light border. The
 * opening is either a circle centred in the view or a rectangle supplied by the caller.
 * setCircleRadius and setCropRect choose the mode, and the last one called wins. Rect mode also
 * needs setDisplayCropRect, which gives the region that is cut, while cropRect only gets the
 * border. onSizeChanged records the centre and layer bounds that onDraw uses.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.elnonor.utils.DisplayUtils

/**
 * 遮罩层，（显示透明圆圈或矩形遮罩，显示开放区间）
 */
class CropOverLapView : View {
    private val paint: Paint
    private var radius: Int = 0
    /**
     * 每个圆圈在画布中的绘制位置
     */
    private var centerX: Int = 0
    private var centerY: Int = 0
    private var stokeSize: Float = DisplayUtils.convertDipToPixel(1f).toFloat()
    private var backRect: RectF? = null
    private var cropRect: RectF? = null
    private var displayCropRect: RectF? = null
    private var cropType = CROP_TYPE_CIRCLE

    private var srcOutMode: PorterDuffXfermode? = null
    private var srcOver: PorterDuffXfermode? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 1f
        srcOutMode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        srcOver = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }

    fun setCircleRadius(radius: Int) {
        this.cropType = CROP_TYPE_CIRCLE
        this.radius = radius
    }

    fun setCropRect(rect: RectF){
        this.cropType = CROP_TYPE_RECT
        this.cropRect = rect
    }

    fun setDisplayCropRect(rect: RectF){
        this.displayCropRect = rect
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offscreen layer lets the SRC_OUT passes below erase only this view's dark fill, not
        // what is already under it on the canvas.
        canvas.saveLayer(backRect, null)
        // Colour and style are reset each frame because the previous draw leaves the shared paint
        // in stroke style with the border colour.
        paint.color = Color.parseColor("#CC000000")
        paint.style = Paint.Style.FILL
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // A radius of 0 means no opening, so only the dark fill is drawn.
        if(cropType == CROP_TYPE_CIRCLE && radius != 0) {
            paint!!.xfermode = srcOutMode
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint!!)
            //绘制边框
            paint!!.xfermode = srcOver
            paint!!.style = Paint.Style.STROKE
            paint!!.strokeWidth = stokeSize
            paint!!.color = Color.parseColor("#A6FFFFFF")
            // The ring is inset by the stroke width so it stays inside the opening. With radius
            // 100 and a 3 px stroke, it is centred at 97 and covers about 95.5 to 98.5.
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), (radius - stokeSize), paint!!)
        }else if(cropType == CROP_TYPE_RECT && cropRect != null){
            paint!!.xfermode = srcOver
            paint!!.strokeWidth = stokeSize
            paint!!.style = Paint.Style.STROKE
            paint!!.color = Color.parseColor("#A6FFFFFF")
            // The border is drawn before the opening is cut, so any part of it that
            // displayCropRect covers is cut away too.
            canvas.drawRect(cropRect!!, paint!!)
            paint!!.xfermode = srcOutMode
            paint!!.style = Paint.Style.FILL
            canvas.drawRect(displayCropRect!!, paint!!)
        }
        // Clears the blend mode so the next frame's dark fill is drawn normally.
        paint!!.xfermode = null
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val specHeight = MeasureSpec.getSize(heightMeasureSpec)
        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        val width: Int
        val height: Int
        // 处理高 setMeasureDimension（）；两个参数是宽，高

        height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            DEFAULT_HEIGHT
        } else {
            specHeight
        }

        // 处理宽
        width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            DEFAULT_WIDTH
        } else {
            specWidth
        }

        setMeasuredDimension(width, height)

    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        centerX = width / 2
        centerY = height / 2
        backRect = RectF(0f,0f, width.toFloat(), height.toFloat())
    }

    companion object {
        const val CROP_TYPE_CIRCLE = 1
        const val CROP_TYPE_RECT = 2

        const val DEFAULT_WIDTH = 500
        const val DEFAULT_HEIGHT = 500
    }
}
