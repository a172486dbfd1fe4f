/*
 * Gives BriefIntroductionView its v6 layout by inflating view_brief_introduction_v6 into this
 * view, which is also the view returned.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tortemex.newvideo.R

class BriefIntroductionViewV6(context: Context, attributeSet: AttributeSet?) :
    BriefIntroductionView(context, attributeSet, 0) {

    override fun inflateLayout(): View {
        return View.inflate(context, R.layout.view_brief_introduction_v6, this)
    }

}
