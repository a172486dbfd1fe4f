/*
 * A row of 16 dp medal icons, one per MedalInfo. Each icon is loaded by Glide as a bitmap with the
 * shared request options and stretched with FIT_XY. setData always removes the old icons first, so
 * a null or empty list leaves the row empty.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.elnonor.core.bean.MedalInfo
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.utils.GlideRequestOptionsManager

class MedalLayout : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)

    fun setData(medalList: List<MedalInfo>?) {
        removeAllViews()
        if (medalList.isNullOrEmpty()) {
            return
        }
        // One params object is shared by all icons.
        val params = LayoutParams(DisplayUtils.convertDipToPixel(16f), DisplayUtils.convertDipToPixel(16f))
        for (medal in medalList) {
            val imageView = ImageView(context)
            imageView.layoutParams = params
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(context)
                    .asBitmap()
                    .load(medal.icon)
                    .apply(GlideRequestOptionsManager.makeOptions())
                    .into(imageView)
            addView(imageView, params)
        }
    }
}
