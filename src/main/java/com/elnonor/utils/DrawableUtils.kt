/*
 * Builds a solid-color GradientDrawable with a separately set radius for each corner and an
 * optional outline.
 */
package com.elnonor.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object DrawableUtils {

    /**
     * 生成四角可分别设置圆角的纯色背景，stokeWidth 大于0时添加描边
     */
    @JvmStatic
    fun createCornerDrawable(
        color: Int, leftTop: Float, leftBottom: Float, rightTop: Float, rightBottom: Float,
        stokeWidth: Int = 0, stokeColor: Int = 0
    ): Drawable {
        val gd  = GradientDrawable()
        gd.setColor(color)
        // Eight values form x/y radius pairs clockwise from top-left, so each radius is doubled
        // and the parameters are reordered.
        gd.cornerRadii = floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
        if (stokeWidth > 0) {
            gd.setStroke(stokeWidth, stokeColor)
        }
        return gd
    }
}
