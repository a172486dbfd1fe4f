/*
 * LinearLayout that shows a live item's brief. initView inflates the brief layout into this view
 * and sets its title from the LiveInfo; each call inflates another copy, so call it once.
 */
package com.tortemex.newvideo.business.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.R

class LiveDetailHeadBriefView : LinearLayout {
    val mContext: Context = context

    @JvmOverloads
    constructor(
        mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(mContext, attrs, defStyleAttr)


    fun initView(liveInfo: LiveInfo){
        View.inflate(mContext, R.layout.popup_live_detail_brief, this)
        findViewById<TextView>(com.elnonor.video.R.id.tv_title).text = liveInfo.title
    }
}
