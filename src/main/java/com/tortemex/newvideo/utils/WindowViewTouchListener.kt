/*
 * Makes a view draggable inside a bounding box and, on release, slides it horizontally to the
 * nearer side edge. onTouch turns raw screen deltas between move events into position changes and
 * starts dragging only after the finger has gone 10 pixels from the down point. It clamps the view
 * so it stays inside the box. Its return value consumes the touch once a drag has happened, so
 * releasing a drag is not taken as a click. A new ACTION_DOWN cancels any edge slide still
 * running.
 */
package com.tortemex.newvideo.utils

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.elnonor.log.AppLogUtils

/**
 * 窗口页面的控制点击移动
 */
class WindowViewTouchListener(private val view: View, private var minX: Float, private var maxX: Float,
                              private var minY: Float, private var maxY: Float
) : View.OnTouchListener {

    /**
     * mStartX/mStartY are the view-local down point, used only for the drag threshold;
     * mTouchStartX/mTouchStartY are the last raw screen coordinates, used for per-event deltas.
     */
    private var mStartX = 0
    private var mStartY = 0
    private var mTouchStartX = 0
    private var mTouchStartY = 0
    private var isMove = false

    private var autoMoveAnimator: ValueAnimator? = null
    private val TAG = "WindowTouchListener"


    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        // maxX/maxY bound the view's far edge, so its left/top may go at most to max minus its
        // size; e.g. maxX 1080 with width 200 gives 880.
        val maxXEnd = maxX - v.width
        val maxYEnd = maxY - v.height
        AppLogUtils.d(TAG, "onTouch--->x\uff1a" + motionEvent.x.toInt() + " y:" + motionEvent.y.toInt())
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                autoMoveAnimator?.cancel()
                AppLogUtils.d(TAG, "onTouch--->ACTION_DOWN")
                mTouchStartX = motionEvent.rawX.toInt()
                mTouchStartY = motionEvent.rawY.toInt()
                mStartX = motionEvent.x.toInt()
                mStartY = motionEvent.y.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                AppLogUtils.d(TAG, "onTouch--->ACTION_MOVE")
                val mMoveStartX = motionEvent.rawX.toInt()
                val mMoveStartY = motionEvent.rawY.toInt()
                // 根据上次记录的X,Y坐标位置，和当前手指移动时的X,Y的坐标位置，进行比较，从而计算XY的移动量
                val changedX = mMoveStartX - mTouchStartX
                val changedY = mMoveStartY - mTouchStartY
                // Saving the current raw point makes each delta incremental; raw x 100 then 115
                // moves the view by 15.
                mTouchStartX = mMoveStartX
                mTouchStartY = mMoveStartY
                // 记录实时移动量
                val x = motionEvent.x.toInt() - mStartX
                val y = motionEvent.y.toInt() - mStartY
                if (!isMove) {
                    // 记录X,Y轴移动像素10，来判断是否为点击事件,点击事件不进行贴边动画
                    if (Math.abs(x.toFloat()) >= 10 || Math.abs(y.toFloat()) >= 10) {
                        isMove = true
                    }
                }
                // Once set, isMove stays true until ACTION_UP, so small later movements still drag
                // the view.
                if (isMove) {
                    view.x = (view.x + changedX)
                    if (view.x < minX) {
                        view.x = (minX)
                    } else if (view.x > maxXEnd) {
                        view.x = (maxXEnd)
                    }
                    view.y = (view.y + changedY)
                    if (view.y < minY) {
                        view.y = minY
                    } else if (view.y > maxYEnd) {
                        view.y = maxYEnd
                    }
                    AppLogUtils.d(TAG, "onTouch--->ACTION_MOVE  mFloatParams.x:" + view.x + " y:" + view.y)
                }
            }

            MotionEvent.ACTION_UP -> {
                AppLogUtils.d(TAG, "onTouch--->ACTION_UP")
                // Called for taps too; the slide returns early when the view already sits at an
                // edge.
                startAutoMoveAnimation(view.x)
                // Reports whether this gesture dragged, then clears the flag so the next gesture
                // starts as a possible click.
                val moved = isMove
                isMove = false
                return moved
            }
        }
        // 如果是移动事件不触发OnClick事件，防止移动的时候一放手形成点击事件
        return isMove
    }

/**
 * Only x is animated; y stays where the drag left it.
 */
private fun startAutoMoveAnimation(start: Float) {
    val maxXEnd = maxX - view.width

    if (start <= minX || start >= maxXEnd) {
        return // Do nothing if the start position is already at the edge
    }

    // Chooses the nearer edge, with ties going to minX; e.g. minX 0, maxXEnd 880, start 500 gives
    // distances 500 and 380, so it slides to 880.
    val end = if (kotlin.math.abs(start - minX) > kotlin.math.abs(start - maxXEnd)) {
        maxXEnd
    } else {
        minX
    }
    // Kept in a field so the next ACTION_DOWN can cancel it.
    autoMoveAnimator = ValueAnimator.ofFloat(start, end).apply {
        addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            AppLogUtils.d(TAG, "startAutoMoveAnimation --->" + "UpdateListener :" + animatedValue)
            view.x = animatedValue
        }
        duration = 200
        start()
    }
}
}
