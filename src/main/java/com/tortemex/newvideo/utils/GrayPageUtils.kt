/*
 * Saturation 0 turns every drawn colour grey. Painting the decor view through a hardware layer
 * with that filter greys all of the window's content, and removing the layer brings the colour
 * back.
 */
package com.tortemex.newvideo.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.Window

/**
 * Greys a whole window out (days of mourning) and back.
 */
object GrayPageUtils {

    fun setGray(window: Window?) {
        val decor = window?.decorView ?: return
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        decor.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    fun unSetGray(window: Window?) {
        window?.decorView?.setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
