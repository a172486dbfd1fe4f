package com.tortemex.newvideo.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.Window

/**
 * Tribute mode: draws a window in grey by rendering its decor view through a zero-saturation
 * colour filter.
 */
object GrayPageUtils {

    fun setGray(window: Window?) {
        window ?: return
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    fun unSetGray(window: Window?) {
        window ?: return
        window.decorView.setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
