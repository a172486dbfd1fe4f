/*
 * The one- and two-argument constructors pass through to the three-argument one, which runs the
 * TitleListView constructor first and then converts 12dp to pixels. It also sets the root's left
 * and right padding to zero.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import com.elnonor.utils.DisplayUtils

/**
 * [TitleListView] with 12dp vertical padding on its root
 */
class SmallTitleListView : TitleListView {


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defaultVal: Int) : super(context, attributeSet, defaultVal) {
        val padding = DisplayUtils.convertDipToPixel(context, 12f)
        root.setPadding(0, padding, 0, padding)
    }

}
