/*
 * A NestedScrollView that turns a vertical drag into "next" or "previous" callbacks while item
 * changing is enabled, using its own touch listener. On the first down or move, setStartState
 * sorts the gesture by scroll position into one of four states: disabled or no overflow, bottom,
 * top, or middle. Moves in states 1 and 2 use translationY to slide the content view up and the
 * next-article view in behind it. On up, the state, the drag distance and the fling velocity from
 * the GestureDetector decide whether onScrollNext or onScrollLast fires. Both translations are
 * then reset and every tracking field is cleared. setScrollRelativeView must be called before
 * touches arrive with item changing enabled, because the lateinit views are read then.
 */
package com.tortemex.newvideo.business.article.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.elnonor.log.AppLogUtils
import kotlin.math.abs

/**
 * 自定义ScrollView 监听ScrollView滑动到底部
 */
class ArticleScrollView : NestedScrollView, View.OnTouchListener {

    private var onScrollListener: OnScrollListener? = null
    /**
     * A value of -1 means no gesture is being tracked; both this and lastY return to -1 on up or
     * cancel.
     */
    private var startY = -1F
    private var lastY = -1F
    /**
     * This holds the vertical velocity, in pixels per second, from the most recent onFling. A
     * positive value means the finger moved down.
     */
    private var onScrollFill: Float = 0F //滑动速度
    /**
     * This is the previous move's delta. A move whose direction differs from it is not applied to
     * the views.
     */
    private var scrollDistanceY: Float = 0F//滚动偏移量
    /**
     * This value is the return of onTouch, so true consumes every event and blocks the
     * NestedScrollView's own scrolling. It also forces state 1.
     */
    private var disableScroll = false // 禁止滚动
    /**
     * While this is false, onTouch only returns disableScroll and tracks nothing.
     */
    private var enableChangeItem = false

    private var gestureDetector: GestureDetector //手势 滑动速度
    private lateinit var parentView: ViewGroup //内容view
    private lateinit var nextArticleInfoView: ViewGroup //下一条view
    /**
     * The state is chosen once per gesture and set back to 0 on up or cancel.
     */
    private var touchStatrState = 0 //状态 0=初始状态 1=禁止滚动或ScrollView的内容没有超过本身的高度，2=滚动视图滑动到了底部，3=滚动视图滑动到了顶部 4=其他 滚动视图在中间的位置

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setOnTouchListener(this)
        // The detector is used only to record fling velocity. onTouch feeds it every event.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                onScrollFill = velocityY
                return disableScroll
            }
        })
    }

    fun setEnableChangeItem(enableChangeViewItem: Boolean) {
        this.enableChangeItem = enableChangeViewItem
    }

    fun setDisableScroll(disable: Boolean) {
        this.disableScroll = disable
    }

    /**
     * 设置滑动相关的view
     */
    fun setScrollRelativeView(parentView: ViewGroup, nextArticleInfoView: ViewGroup) {
        this.parentView = parentView
        this.nextArticleInfoView = nextArticleInfoView
    }

    /**
     * Each scroll position change is passed on to the listener after NestedScrollView's own
     * handling.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.let {
            it.onScroll(this, l, t, oldl, oldt)
        }
    }

    fun setOnScrollListener(onScrollListener: OnScrollListener?) {
        this.onScrollListener = onScrollListener
    }


    interface OnScrollListener {
        /**
         * 回调方法， 返回ArticleScrollView的滚动位置
         * @param customScrollView 滚动视图
         * @param t 横向滚动位置
         * @param scrollY 纵向滚动位置
         */
        fun onScroll(customScrollView: ArticleScrollView, t: Int, scrollY: Int, oldl: Int, oldt: Int)

        fun onScrollNext()

        fun onScrollLast()
    }

    /**
     * The listener runs before the view's own onTouchEvent. Native scrolling therefore happens
     * only while disableScroll is false.
     */
    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        if (!enableChangeItem) {
            return disableScroll
        }
        // The detector is fed before the action switch. A fling detected on ACTION_UP is therefore
        // already in onScrollFill when the up branch reads it.
        gestureDetector.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                AppLogUtils.d("ArticleScrollView", "ACTION_DOWN " + ev.y)
                // If a move has already classified the gesture, the existing state is kept.
                if (touchStatrState == 0) {
                    setStartState(ev)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                when (touchStatrState) {
                    0 -> setStartState(ev)

                    // Only states 1 and 2 drag the views. States 3 and 4 just update lastY.
                    2, 1 -> {
                        val moveYDistance = ev.y - lastY
                        // Moves under one pixel return before lastY is updated, so tiny deltas add
                        // up until they reach a pixel.
                        if (abs(moveYDistance) < 1) {
                            return disableScroll
                        }
                        val nextArticleInfoViewHeight = nextArticleInfoView.height
                        //迭代后移动距离是基于上次的距离+正在移动的距离
                        if (scrollDistanceY * moveYDistance <= 0) {
                            //上次滚动方向和当前的方向不一致则此次move不做滚动处理
                        } else if (nextArticleInfoView.visibility == View.VISIBLE) {
                            AppLogUtils.d("ArticleScrollView", "moveYDistance :$moveYDistance nextArticleInfoView.height:$nextArticleInfoViewHeight")
                            //向下滑动
                            if (moveYDistance > 0 && parentView.translationY >= 0) {
                                //内容view未上移时向下滑动不处理
                            } else {//向上滑动
                                AppLogUtils.d("ArticleScrollView", "parentView.translationY：" + parentView.translationY)
                                // This branch also takes downward moves once the content is
                                // shifted, pulling it back. For example, translationY -100 plus a
                                // +30 move gives -70.
                                if (-parentView.translationY <= nextArticleInfoViewHeight) {
                                    //此时的上一条滑动到了中间位置
                                    var parentViewTranslationY = parentView.translationY + moveYDistance
                                    //最多向上滑动下一条view的高度
                                    if (parentViewTranslationY < -nextArticleInfoViewHeight) {
                                        parentViewTranslationY = -nextArticleInfoViewHeight.toFloat()
                                    }
                                    parentView.translationY = parentViewTranslationY
                                    nextArticleInfoView.translationY = nextArticleInfoViewHeight + parentViewTranslationY
                                    AppLogUtils.d("ArticleScrollView", "ACTION_MOVE translationY :" + parentView.translationY)
                                }
                            }

                        }
                        scrollDistanceY = moveYDistance
                    }
                }
                // lastY is updated for every move that did not return early, including moves in
                // states 3 and 4.
                lastY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                AppLogUtils.d("ArticleScrollView", "ACTION_UP touchStatrState :$touchStatrState")
                var animation = false
                // Cancel is mapped to 0, which matches no branch, so a cancelled gesture only
                // resets.
                when (if (ev.action == MotionEvent.ACTION_CANCEL) 0 else touchStatrState) {
                    1 -> {
                        // Going to the previous item needs either a downward drag of more than 300
                        // px from startY or a downward fling faster than 1000.
                        if (ev.y - startY > MAX_SCROLL_DISTANCE) {
                            onScrollListener?.onScrollLast()
                            animation = true
                            AppLogUtils.d("ArticleScrollView", "触摸滑动距离大于设定值 onScrollLast")
                        } else if (onScrollFill > FAST_SCROLL_DISTANCE) {
                            onScrollListener?.onScrollLast()
                            animation = true
                            AppLogUtils.d("ArticleScrollView", "向下快速滑动 onScrollLast")
                        } else {
                            // Example: the next view is 200 high and translationY is -200, so 200
                            // >= 200 and next fires. Otherwise an upward fling, which has negative
                            // velocity, faster than 1000 is needed.
                            val parentViewTranslationY = -parentView.translationY
                            if (parentViewTranslationY >= nextArticleInfoView.height) {
                                AppLogUtils.d("ArticleScrollView", "onScrollNext")
                                animation = true
                                onScrollListener?.onScrollNext()
                            } else if (-onScrollFill > FAST_SCROLL_DISTANCE) {
                                AppLogUtils.d("ArticleScrollView", "onScrollNext 已经滚动到了底部,并且快速的手势大于300")
                                animation = true
                                onScrollListener?.onScrollNext()
                            }
                        }
                    }
                    // At the bottom, only next can fire, using the same two tests as state 1.
                    2 -> {
                        val parentViewTranslationY = -parentView.translationY
                        if (parentViewTranslationY >= nextArticleInfoView.height) {//当显示0.25部分
                            AppLogUtils.d("ArticleScrollView", "onScrollNext 显示了0.25部分")
                            animation = true
                            onScrollListener?.onScrollNext()
                        } else if (-onScrollFill > FAST_SCROLL_DISTANCE) {
                            AppLogUtils.d("ArticleScrollView", "onScrollNext 已经滚动到了底部,并且快速的手势大于300")
                            animation = true
                            onScrollListener?.onScrollNext()
                        }
                    }
                    // At the top, only previous can fire. The fling case leaves animation false,
                    // so the reset happens at once.
                    3 -> {
                        if (ev.y - startY > MAX_SCROLL_DISTANCE) {
                            onScrollListener?.onScrollLast()
                            animation = true
                            AppLogUtils.d("ArticleScrollView", "触摸滑动距离大于设定值 onScrollLast")
                        } else {
                            if (onScrollFill > FAST_SCROLL_DISTANCE) {
                                onScrollListener?.onScrollLast()
                                animation = false
                                AppLogUtils.d("ArticleScrollView", "向下快速滑动 onScrollLast")
                            }
                        }
                    }
                }

                // After a drag-triggered callback, the reset waits 250 ms so the shifted views
                // stay visible while the listener reacts. Otherwise they snap back immediately.
                if (animation) {
                    parentView.postDelayed({
                        parentView.translationY = 0F
                        // At rest, the next view is offset down by its own height, which is where
                        // the move code assumes it starts.
                        nextArticleInfoView.translationY = nextArticleInfoView.height.toFloat()
                    }, 250)
                } else {
                    parentView.translationY = 0F
                    nextArticleInfoView.translationY = nextArticleInfoView.height.toFloat()
                }
                // All tracking is cleared so that the next gesture is classified fresh.
                startY = -1F
                lastY = -1F
                onScrollFill = 0F
                scrollDistanceY = 0F
                touchStatrState = 0
            }
        }
        return disableScroll
    }

    private fun setStartState(ev: MotionEvent) {
        // && binds tighter than ||, so state 1 means disabled, or at the top and bottom at once.
        // Example: height 800, child 600 and scrollY 0 gives 0 + 800 >= 600 with scrollY 0, so the
        // state is 1.
        touchStatrState = if (disableScroll || isScrollToBottom() && scrollY == 0) {
            1
        } else if (isScrollToBottom()) {
            2
        } else if (scrollY == 0) {
            3
        } else {
            4
        }
        AppLogUtils.d("ArticleScrollView", "ACTION_DOWN " + ev.y + " scrollY:"
                + scrollY + " ,isScrollToBottom:"
                + isScrollToBottom())
        // Both the start and the last position begin at this event's y.
        startY = ev.y
        lastY = ev.y
    }


    /**
     * 判断视图是否滑动到底部
     *
     * @return true：到底部；false：没有
     */
    private fun isScrollToBottom(): Boolean {
        AppLogUtils.d("ArticleScrollView", "isScrollToBottom scrollY:" + scrollY + " height:" + height + " childView height:" + getChildAt(0).height)
        // The bottom is reached when scrollY plus the view's height covers the first child's
        // height. For example, 1200 + 800 >= 2000 is true.
        if (scrollY + height >= getChildAt(0).height) {
            return true
        }
        return false
    }

    companion object {

        /**
         * This is a drag distance in touch pixels. FAST_SCROLL_DISTANCE is compared against fling
         * velocity in pixels per second.
         */
        private const val MAX_SCROLL_DISTANCE = 300
        private const val FAST_SCROLL_DISTANCE = 1000
    }
}
