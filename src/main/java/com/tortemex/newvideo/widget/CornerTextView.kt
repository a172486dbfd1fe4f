/*
 * A text view whose background is drawn by setCornerDrawableV2, with a color and corner radius
 * read from its XML attributes. setBackgroundColor goes through the same call, so colors set later
 * keep the rounded corners.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.setCornerDrawableV2
import com.tortemex.video.core.utils.DisplayUtils

/**
 * 设置圆角颜色
 */
class CornerTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 圆角
     */
    private var cornerSize = 4f

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerTextView)
        // 读取圆角大小
        cornerSize = typedArray.getDimension(1,
            DisplayUtils.convertDipToPixel(context, cornerSize).toFloat())
        // 读取颜色资源
        val colorResId = typedArray.getResourceId(0, -1)
        // Index 0 may be a color resource reference or a literal color. getResourceId returns -1
        // for a literal, which is then read by getColor with white as the default.
        if (colorResId != -1) {
            val color = ContextCompat.getColor(context, colorResId)
            setCornerDrawableV2(this, color, cornerSize)
        } else {
            // 读取颜色值
            val bgColor = typedArray.getColor(0,
                ContextCompat.getColor(context, R.color.white))
            setCornerDrawableV2(this, bgColor, cornerSize)
        }
        typedArray.recycle()
    }

    /**
     * 动态设置背景色
     */
    override fun setBackgroundColor(color: Int) {
        setCornerDrawableV2(this, color, cornerSize)
    }

}
