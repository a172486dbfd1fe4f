/*
 * RecyclerView that draws no bottom, left or right fading edge and decides with its parent who
 * handles a vertical drag. On press it takes the touch stream from the parent. On the first move
 * that changes y, it hands the gesture back only if the list can no longer scroll in that
 * direction. Release or cancel always lets the parent intercept again. The top fading edge is not
 * overridden.
 */
package com.tortemex.newvideo.business.live.chat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.log.AppLogUtils

class ChatRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    //重写父类的方法并且消除渐变区域
    override fun getBottomFadingEdgeStrength(): Float {
        return 0F
    }

    override fun getRightFadingEdgeStrength(): Float {
        return 0F
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return 0F
    }
    /**
     * Set after the first move that changes y, so the scroll-end check runs once per gesture; it
     * is reset on down, up and cancel.
     */
    private var hasCheekNeedIntercept = false
    /**
     * Y of the down event, compared against each later move.
     */
    private var startY = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //默认需要拦截事件
                //如果设置了false,就会出现，你明明在滑动列表，
                //却在滑动父控件的现象，为了让它的优先级高于父控件所以设置true
                startY = ev.y
                AppLogUtils.d("ChatRecycleView", "dispatchTouchEvent MotionEvent.ACTION_DOWN :${ev.y}}")
                parent.requestDisallowInterceptTouchEvent(true)
                hasCheekNeedIntercept = false
            }
            MotionEvent.ACTION_MOVE -> {
                val endY = ev.y
                // Example: down at y=300 and a move to y=280 while the list is already at its
                // bottom (canScrollVertically(1) false) lets the parent intercept. A move to y=320
                // at the top does the same through canScrollVertically(-1). In every other case
                // the list keeps the gesture.
                if (endY != startY && !hasCheekNeedIntercept) {
                    //滑动列表
                    //优先级要高于父控件
                    if (endY < startY && !canScrollVertically(1)) {
                        //在列表底端无法继续滚动，优先父控件
                        AppLogUtils.d("ChatRecycleView", "endY > startY && !canScrollVertically(1)")
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (endY > startY && !canScrollVertically(-1)) {
                        //在列表顶端无法继续滚动，优先父控件
                        AppLogUtils.d("ChatRecycleView", "endY > startY && !canScrollVertically(1)")
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    // Set even when the list keeps the gesture, so later moves in this gesture are
                    // not rechecked, even if the list reaches its end mid-drag.
                    hasCheekNeedIntercept = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                AppLogUtils.d("ChatRecycleView", "dispatchTouchEvent MotionEvent.ACTION_UP or ACTION_CANCEL  ")
                parent.requestDisallowInterceptTouchEvent(false)
                hasCheekNeedIntercept = false
            }

            else -> {}

        }

        // The base dispatch result is returned unchanged; apply only logs it.
        return super.dispatchTouchEvent(ev).apply {
            AppLogUtils.d("ChatRecycleView", "result:$this")
        }
    }
}
