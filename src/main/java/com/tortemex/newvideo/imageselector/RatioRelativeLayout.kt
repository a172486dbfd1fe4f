/*
 * Lays out a RelativeLayout whose height is measured under the same constraint as its width, which
 * tends to make it square.
 */
package com.tortemex.newvideo.imageselector

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class RatioRelativeLayout : RelativeLayout {
    private var ratio = 1f

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed as the height spec too, so an exact 300px width also yields an
        // exact 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
