/*
 * Drags a floating window with the finger and, on release, slides it to the nearer horizontal
 * edge. Every touch event goes through onTouch: DOWN stops any running slide and records start
 * points, MOVE adds raw-coordinate deltas to the shared LayoutParams within the min/max bounds,
 * and UP passes the final x to startAutoMoveAnimation. Both the drag and the animator write
 * LayoutParam.x and push it with updateViewLayout, which is why DOWN cancels the animator first.
 */
package com.tortemex.newvideo.videoplayer.floatwindow

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.elnonor.log.AppLogUtils

/**
 * 悬浮窗口触摸拖动监听，松手后自动贴边。
 */
class WindowTouchListener(private val windowManager: WindowManager, private val LayoutParam: WindowManager.LayoutParams,
                          private val view: View, private val minX: Int, private val maxX: Int,
                          private val minY: Int, private val maxY: Int) : View.OnTouchListener {

    private val TAG: String = "WindowTouchListener"
    /**
     * Becomes true once the gesture passes the 10-pixel threshold; onTouch returns it, so a touch
     * that never moves is not consumed here.
     */
    private var isMove: Boolean = false

    /**
     * Raw screen coordinates of the last handled event, replaced on each MOVE so every delta is
     * incremental.
     */
    private var mTouchStartX: Int = 0
    private var mTouchStartY: Int = 0
    /**
     * View-local coordinates at DOWN, used only for the drag threshold check.
     */
    private var mStartX: Int = 0
    private var mStartY: Int = 0

    private var autoMoveAnimator: ValueAnimator? = null

    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {

        val action = motionEvent.action
        val x = motionEvent.x.toInt()
        val y = motionEvent.y.toInt()

        AppLogUtils.d(TAG, "onTouch--->x：$x y:$y")
        when (action) {

            MotionEvent.ACTION_DOWN -> {
                autoMoveAnimator?.cancel()
                AppLogUtils.d(TAG, "onTouch--->ACTION_DOWN")
                isMove = false
                mTouchStartX = motionEvent.rawX.toInt()
                mTouchStartY = motionEvent.rawY.toInt()
                mStartX = x
                mStartY = y
            }
            MotionEvent.ACTION_MOVE -> {
                AppLogUtils.d(TAG, "onTouch--->ACTION_MOVE")
                val mCurrentX = motionEvent.rawX.toInt()
                val mCurrentY = motionEvent.rawY.toInt()
                // Screen-space delta since the previous event; raw x going from 300 to 312 moves
                // the window 12 pixels right.
                val mMoveStartX = mCurrentX - mTouchStartX
                val mMoveStartY = mCurrentY - mTouchStartY
                mTouchStartX = mCurrentX
                mTouchStartY = mCurrentY
                val moveX = (x - mStartX).toFloat()
                val moveY = (y - mStartY).toFloat()
                if (!isMove && (Math.abs(moveX) >= 10f || Math.abs(moveY) >= 10f)) {
                    isMove = true
                }
                if (isMove) {
                    LayoutParam.x += mMoveStartX
                    // With minX 0, an x of -5 becomes 0, keeping the window inside its bounds.
                    if (LayoutParam.x < minX) LayoutParam.x = minX else if (LayoutParam.x > maxX) LayoutParam.x = maxX

                    LayoutParam.y += mMoveStartY
                    if (LayoutParam.y < minY) LayoutParam.y = minY else if (LayoutParam.y > maxY) LayoutParam.y = maxY
                    windowManager.updateViewLayout(view, LayoutParam)
                    AppLogUtils.d(TAG, "onTouch--->ACTION_MOVE  mFloatParams.x:" + LayoutParam.x + " y:" + LayoutParam.y)
                }
            }
            MotionEvent.ACTION_UP -> {
                AppLogUtils.d(TAG, "onTouch--->ACTION_UP")
                startAutoMoveAnimation(LayoutParam.x)
            }
        }
        return isMove
    }

    private fun startAutoMoveAnimation(start: Int) {
        // 启动动画须保证位置在水平居左（等于最小x）或者居右（等于最大x）
        if (start > minX && start < maxX) {
            val valueAnimator: ValueAnimator
            // Ties go to minX; with minX 0, maxX 800 and start 500, 500 > 300, so it slides to
            // 800.
            if (Math.abs(start - minX) > Math.abs(start - maxX)) {
                valueAnimator = ValueAnimator.ofInt(start, maxX)
            } else {
                valueAnimator = ValueAnimator.ofInt(start, minX)
            }
            valueAnimator.duration = 200
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                AppLogUtils.d(TAG, "startAutoMoveAnimation --->UpdateListener :" + value)
                LayoutParam.x = value
                windowManager.updateViewLayout(view, LayoutParam)
            }
            valueAnimator.start()
            autoMoveAnimator = valueAnimator
        }
    }

    /**
     * 取消动画。
     */
    fun cancelAnimation() {
        // Cancelling stops the update listener from writing further x values to the window.
        autoMoveAnimator?.cancel()
        autoMoveAnimator = null
    }

}
