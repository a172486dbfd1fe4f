/*
 * Enlarges the app bar's header image while the user keeps pulling down past the bar's full
 * height, then shrinks it back when the gesture ends. onLayoutChild caches the views, and
 * onStartNestedScroll records the bar and scroll view heights. onNestedPreScroll sends drags that
 * go beyond the full height, or back from it, to scale. scale stretches the image, moves the bar's
 * bottom, and calls setViewSize to realign the children. onStopNestedScroll calls recovery, which
 * animates or snaps back, and isRecovering blocks scaling until it finishes.
 */
package com.tortemex.newvideo.behavior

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

/*
 * 栏目头图放大和还原
 */
class ProgramAppBarBehavior :AppBarLayout.Behavior {

    constructor()

    constructor(context:Context?, attributeSet: AttributeSet?):super(context, attributeSet)

    //缩放后的底部位置
    private var mLastBottom: Int = 0

    //最近一次的缩放倍数
    private var mLastScale: Float = 0f

    //滚动的总和
    private var mTotalDy: Float = 0f

    //判断是否是修复状态 true：修复中；false：没在修复并且可以滚动
    private var isRecovering: Boolean = false

    //图片原始高度
    private var headImageHeight: Int = 0

    //scrollView高度
    var scrollViewHeight: Int = -1

    //tab高度
    var programTabsHeight: Int = 0

    /**
     * Natural app bar height. It stays -1 until the first nested scroll captures it, and both
     * scale and recovery measure the enlarged bottom against it.
     */
    private var appBarHeight: Int = -1

    //滚动距离达到该值时放大到最大倍数
    private var scrollHeight: Float = 1500.0f

    /*
     *   用户惯性滑动，来多个事件，只对第一个执行动画；手动滑动没有 fling 事件，函数不会被调用。
     *   true：动画；false：直接设置属性
     */
    private var isAnimate: Boolean = true

    /**
     * These views are only assigned in onLayoutChild, so layout must run before any nested scroll
     * callback touches them.
     */
    private lateinit var appBarLayout:AppBarLayout
    private lateinit var programToolbarLayout:CollapsingToolbarLayout

    lateinit var headImageView:ImageView
    private lateinit var programTabs:ViewGroup
    private lateinit var scrollView:ViewGroup


    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {

        super.onLayoutChild(parent, abl, layoutDirection)

        scrollView = parent.findViewById(R.id.program_head_scrollview)
        programToolbarLayout = parent.findViewById(R.id.program_collapsingToolbarLayout)

        // Looked up by tag rather than id. Its height here is the unscaled height that scale uses
        // to size the enlarged bar.
        headImageView = parent.findViewWithTag<ImageView>("iv_head_image")
        headImageHeight = headImageView.height

        programTabs = parent.findViewById(R.id.programTabs)
        programTabsHeight = programTabs.height

        appBarLayout = abl

        return true
    }

    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        // Heights are captured once, on the first nested scroll, when layout has already given the
        // views real sizes.
        if (scrollViewHeight == -1) {
            scrollViewHeight = scrollView.height
        }

        if (appBarHeight == -1) {
            appBarHeight = appBarLayout.height
        }

        //使用代码scroll 开始
        isAnimate = true

        //如果在修复状态，onNestedPreScroll判断为false，代码被拦截，返回true表示当前正在滑动
        if (isRecovering) {
             return true
        }

        // Scrolls from a DisInterceptNestedScrollView are always accepted. Other targets get the
        // default AppBarLayout decision.
        return if (target is DisInterceptNestedScrollView) {
            true
        } else {
            super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
        }
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (isRecovering) {
             return
        }

        // && binds tighter than ||. A downward pull (dy < 0) scales once the bar is at or beyond
        // its full height, while an upward push (dy > 0) scales only while the bar is still
        // enlarged. For example, with appBarHeight 1000 and bottom 1000, dy = 20 goes to the
        // default handler and collapses the bar normally.
        if (dy < 0 && child.bottom >= appBarHeight || dy > 0 && child.bottom > appBarHeight) {
            scale(child, target, dy)
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, velocityX: Float, velocityY: Float): Boolean {
        // A positive fling velocity above 100 makes the next recovery snap back instead of
        // animating. onStartNestedScroll resets the flag for the next gesture.
        if (velocityY > 100) {
            isAnimate = false
        }

        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)

        // Runs on every stop; it does nothing when no enlargement has accumulated.
        recovery(abl)
    }

    //放大
    private fun scale(abl: AppBarLayout, target: View, dy: Int) {
        //1 根据滑动距离放大图片的大小
        //1.1 累加滑动距离，不超过scrollHeight
        mTotalDy += (-dy).toFloat()
        // Clamped to [0, scrollHeight], so pulling farther than 1500 px adds nothing. A total of
        // 750 gives a scale of 1 + 750 / 1500 = 1.5.
        mTotalDy = Math.max(0f, Math.min(mTotalDy, scrollHeight))

        //1.2 根据滑动距离计算放大的比例，范围[1，2]
        //1.3 根据scale放大图片
        mLastScale = Math.max(1.0f, 1 + mTotalDy / scrollHeight)
        // The scale is never below 1, as pushing up never drives the total below 0.
        headImageView.scaleX = mLastScale
        headImageView.scaleY = mLastScale

        //1.4 根据放大比例调整AppBar底部位置
        mLastBottom = appBarHeight + (headImageHeight / 2 * (mLastScale - 1)).toInt()
        // headImageHeight / 2 is integer division. With height 600 and scale 1.5, the bottom drops
        // 300 * 0.5 = 150 px below appBarHeight, which is the lower half of the image's growth
        // when it scales about its center.
        abl.bottom = mLastBottom
        //1.5 重新设置子View位置
        setViewSize()

        //2 放大图片时scrollY清零
        target.scrollY = 0
    }

    //缩放恢复正常
    private fun recovery(abl: AppBarLayout) {
        //0 如果在修复中，什么都不用做
        if(isRecovering) return

        // Nothing to undo if the gesture never scaled. The total is zeroed now so the next gesture
        // starts from scale 1.
        if (mTotalDy > 0) {
            //1 标志设置为修复中
            isRecovering = true
            //2 复位滑动的偏移量
            mTotalDy = 0f
            if (isAnimate) {
                //3.1 使用属性动画恢复图片，ofFloat范围：从mLastScale恢复到1.0.scaleX、scaleY、bottom同时缩小
                val va = ValueAnimator.ofFloat(mLastScale, 1.0f).setDuration(500)
                // Each frame applies the animated scale and moves the bottom linearly from
                // mLastBottom to appBarHeight. For example, 1150 and 1000 at fraction 0.4 give
                // 1150 - 150 * 0.4 = 1090.
                va.addUpdateListener { animation ->
                    val currentValue = animation.animatedValue as Float
                    headImageView.scaleX = currentValue
                    headImageView.scaleY = currentValue

                    //当前值 = 起始值 + (结束值 - 起始值) * 百分比
                    abl.bottom = (mLastBottom - (mLastBottom - appBarHeight) * animation.animatedFraction).toInt()

                    setViewSize()
                }
                va.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Only the end callback clears the flag, so scrolling stays blocked for the
                    // full 500 ms.
                    override fun onAnimationEnd(animation: Animator) {
                        isRecovering = false
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                va.start()
            }else {
                //3.2 直接设置属性，不用动画
                headImageView.scaleX = 1.0f
                headImageView.scaleY = 1.0f
                // Snapping restores the natural height in one step and clears the flag
                // immediately.
                abl.bottom = appBarHeight
                setViewSize()

                //4 恢复标志设置为非修复状态
                isRecovering = false
            }
        }
    }

    //缩放时，改变bottom后，需要重新设置bottom
    private fun setViewSize() {
        //10.1 重新设置程序标题高度
        programToolbarLayout.bottom = appBarLayout.bottom
        //10.2 重新设置ScrollView高度
        scrollView.bottom = appBarLayout.bottom - programTabsHeight
        // Tops are recomputed from the new bottoms using the saved heights, so the scroll view and
        // tabs move with the bar without resizing. The scroll view sits directly above the tabs.
        scrollView.top = scrollView.bottom - scrollViewHeight
        //10.3 重新设置Tab高度
        programTabs.bottom = appBarLayout.bottom
        programTabs.top = programTabs.bottom - programTabsHeight
    }
}
