/*
 * AppBarLayout behavior that turns a downward pull on a fully expanded bar into a zoom of the head
 * image and a stretch of the bar, then restores both when the nested scroll stops. onLayoutChild
 * finds the views and heights, onStartNestedScroll captures the unstretched heights once, and
 * onNestedPreScroll sends pulls to scale instead of the default collapse. onStopNestedScroll calls
 * recovery, which animates back or snaps back depending on whether a fast fling cleared isAnimate.
 * setViewSize keeps the toolbar, head scroll view and tabs pinned to the bar's moving bottom, and
 * isRecovering blocks scroll handling until restoring ends.
 */
package com.tortemex.newvideo.shows.video.behavior

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tortemex.newvideo.R
import com.tortemex.newvideo.widget.DisInterceptNestedScrollView

class ProgramAppBarBehavior : AppBarLayout.Behavior {
    /**
     * Accumulated pull distance in px, clamped to 0..scrollHeight; positive means pulled down.
     */
    private var mTotalDy = 0f
    /**
     * Last applied zoom, used as the start value of the recovery animation.
     */
    private var mLastScale = 0f
    /**
     * 最后底部应该在的y值
     */
    private var mLastBottom: Int = 0
    private var headImageHeight: Int = 0
    var programTabsHeight: Int = 0
    /**
     * -1 means not captured yet; it is set on the first nested scroll start, so later stretches do
     * not change it.
     */
    var scrollViewHeight: Int = -1
    lateinit var headImageView: ImageView
    private var appBarHeight: Int = -1
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var scrollView: ViewGroup
    private lateinit var programToolbarLayout: CollapsingToolbarLayout
    private lateinit var programTabs: ViewGroup
    /**
     * While true, pre-scroll is ignored and every nested scroll start is accepted.
     */
    private var isRecovering = false
    /**
     * Reset to true at each scroll start; a fast fling clears it so recovery snaps instead of
     * animating.
     */
    private var isAnimate = true
    /**
     * Pull distance that doubles the image: a 1500 px pull gives scale 2.
     */
    private var scrollHeight = 1500f
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The lateinit views used by every other callback are assigned here, so layout must run first;
     * tab and image heights are re-read on each layout.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        super.onLayoutChild(parent, abl, layoutDirection)
        scrollView = parent.findViewById(R.id.program_head_scrollview)
        programToolbarLayout = parent.findViewById(R.id.program_collapsingToolbarLayout)
        headImageView = parent.findViewWithTag("iv_head_image")
        headImageHeight = headImageView.height

        programTabs = parent.findViewById(R.id.programTabs)
        programTabsHeight = programTabs.height

        appBarLayout = abl
        return true
    }

    /**
     * Heights are captured on the first gesture, before any stretch, so they hold the resting
     * sizes.
     */
    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        if (scrollViewHeight == -1) {
            scrollViewHeight = scrollView.height
        }
        if (appBarHeight == -1) {
            appBarHeight = appBarLayout.height

        }
        isAnimate = true

        return if (!isRecovering) {
            /**
             * 如果target是scrollView就放行握手进行自己的滚动，通过设置一个屏障视图不拦截点击事件和滑动事件
             */
            if (target !is DisInterceptNestedScrollView) {
                super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
            } else
                true
        } else
            true
    }


    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (!isRecovering) {
            // dy < 0 is a downward pull. Example with appBarHeight 600: bottom 600 and dy -20
            // zooms; bottom 620 and dy +20 shrinks the zoom; bottom 600 and dy +20 collapses
            // normally.
            if ((dy < 0 && child.bottom >= appBarHeight) || (dy > 0 && child.bottom > appBarHeight)) {
                scale(child, target, dy)
            } else {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            }
        }
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, velocityX: Float, velocityY: Float): Boolean {
        // A positive velocityY above 100 is a fast upward fling.
        if (velocityY > 100) {
            isAnimate = false
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        // Runs after every nested scroll stop; recovery does nothing when there was no pull.
        recovery(abl)
    }

    /**
     * 通过代码改变view的大小
     */
    private fun scale(abl: AppBarLayout, target: View, dy: Int) {
        // dy is negative while pulling down, so negating it adds to the pull: 100 and dy -50 gives
        // 150, then dy +30 gives 120.
        mTotalDy += -dy.toFloat()
        mTotalDy = Math.max(0f, Math.min(mTotalDy, scrollHeight))
        // For example, a 300 px pull gives 1 + 300/1500 = 1.2. mTotalDy never drops below 0, so
        // the scale stays at least 1.
        mLastScale = Math.max(1f, 1.0f + mTotalDy / scrollHeight)

        headImageView.scaleX = mLastScale
        headImageView.scaleY = mLastScale
        // The bottom grows by half the image's extra height, matching a centre-pivot zoom: a 400
        // px image at scale 1.2 adds 40 px.
        mLastBottom = appBarHeight + (headImageHeight / 2 * (mLastScale - 1)).toInt()
        abl.bottom = mLastBottom
        setViewSize()
        // Keeps the inner content at its top while the bar absorbs the pull.
        target.scrollY = 0
    }

    /**
     * 不通过设置布局属性（比例、宽高）恢复，通过代码控制恢复过程
     */
    private fun recovery(abl: AppBarLayout) {
        if (isRecovering) {
            return
        }
        if (mTotalDy > 0) {
            isRecovering = true
            // Cleared right away so the next pull starts from zero.
            mTotalDy = 0f
            if (isAnimate) {
                // Animates the zoom from the last scale back to 1 over 500 ms.
                val valueAnimator = ValueAnimator.ofFloat(mLastScale, 1f).setDuration(500L)
                valueAnimator.addUpdateListener { animation ->
                    val currentValue = animation.animatedValue as Float
                    headImageView.scaleX = currentValue
                    headImageView.scaleY = currentValue

                    // Moves the bottom linearly back: with mLastBottom 640, appBarHeight 600 and
                    // fraction 0.5, the bottom is 620.
                    abl.bottom = (mLastBottom - (mLastBottom - appBarHeight) * animation.animatedFraction).toInt()
                    setViewSize()

                }
                valueAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        isRecovering = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                valueAnimator.start()
            } else {
                // Snap path after a fast fling restores size and clears the flag at once.
                headImageView.scaleX = 1F
                headImageView.scaleY = 1F
                abl.bottom = appBarHeight
                setViewSize()
                isRecovering = false
            }
        }
    }

    /**
     * Example: with bottom 640, tabs 100 and scroll view height 300, the tabs span 540..640 and
     * the scroll view spans 240..540.
     */
    private fun setViewSize() {
        programToolbarLayout.bottom = appBarLayout.bottom
        scrollView.bottom = appBarLayout.bottom - programTabsHeight
        scrollView.top = scrollView.bottom - scrollViewHeight
        programTabs.bottom = appBarLayout.bottom
        programTabs.top = programTabs.bottom - programTabsHeight
    }
}
