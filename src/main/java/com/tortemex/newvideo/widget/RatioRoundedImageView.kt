/*
 * An image view with rounded corners whose height always follows its measured width times a fixed
 * ratio. The ratio comes from a "width:height" string, read either from the ratio XML attribute or
 * later through setRatio. Each accepted change triggers a new layout pass.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.tortemex.newvideo.R
import com.makeramen.roundedimageview.RoundedImageView

class RatioRoundedImageView(context: Context, attributes: AttributeSet?) : RoundedImageView(context, attributes) {
    /**
     * Holds height divided by width, so "16:9" is stored as 9/16 = 0.5625.
     */
    private var ratio = 1f
    private var ratioStr = "1:1"

    init {
        val ta = context.obtainStyledAttributes(attributes, R.styleable.RatioRoundedImageView)
        val ratio = ta.getString(R.styleable.RatioRoundedImageView_ratio)
        if (!ratio.isNullOrBlank()) {
            ratioStr = ratio
            val sArr = ratio.split(":")
            // Splits the string on ":" and divides the second part by the first.
            this.ratio = sArr[1].toFloat() / sArr[0].toFloat()
        }

        ta.recycle()
    }

    constructor(context: Context) : this(context, null)


    fun setRatio(ratioStr: String?) {
        // An empty string, or one equal to the current value, skips both the parsing and the
        // relayout.
        if (ratioStr.isNullOrEmpty() || ratioStr == this.ratioStr)
            return
        this.ratioStr = ratioStr
        val sArr = ratioStr.split(":")
        ratio = sArr[1].toFloat() / sArr[0].toFloat()
        Log.d("setRatio", ratio.toString())
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored. For example, a width of 400 with "4:3" gives 400 × 0.75 =
        // 300; a fraction is truncated by toInt.
        val mHeight: Int = (width * ratio).toInt()

        setMeasuredDimension(width, mHeight)
    }


}
