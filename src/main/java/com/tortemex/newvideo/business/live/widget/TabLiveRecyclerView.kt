/*
 * A RecyclerView that turns off its direct SmartRefreshLayout parent while a child blocks touch
 * interception, and turns it back on when interception is allowed.
 */
package com.tortemex.newvideo.business.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 根据是否禁止父布局拦截 控制外层SmartRefreshLayout是否可以刷新
 */
class TabLiveRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        (parent as? SmartRefreshLayout)?.let {
            // Only the immediate parent is checked; any other parent type is left alone.
            it.isEnabled = !disallowIntercept
        }
        // The request still travels up through ancestors.
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

}
