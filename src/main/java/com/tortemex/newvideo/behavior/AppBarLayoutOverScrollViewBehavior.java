/*
 * Lets an AppBarLayout in a CoordinatorLayout be pulled past its full height to zoom a header
 * image, then springs it back on release. On the first layout it finds the image, a view tagged
 * "middle" and one tagged "toolbar". It then scrolls the bar up so the image shows as a strip
 * whose height is the screen width times 9/21. Nested pre-scrolls go to the normal AppBarLayout
 * scroll, or to scale() when the bar is fully expanded and the user pulls down; scale() enlarges
 * the image and stretches the bottoms of the bar and the middle view. When the nested scroll
 * stops, recovery() animates the scale back to 1 and then the offset back to the default, through
 * the same superclass pre-scroll path. isRecovering and the accumulated zoom distance are shared
 * by these steps.
 */
package com.tortemex.newvideo.behavior;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.elnonor.log.AppLogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DisInterceptNestedScrollView;
import com.elrerex.subtitle.utils.Log;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {
    /**
     * topImageView 可放大的上部图片,
     * appBarView 固定的topbar,
     */
    private ImageView topImageView;
    private AppBarLayout appBarView;
    private CoordinatorLayout coordinatorLayout;
    private boolean hasSet;
    /**
     * Scale gain that counts as full progress: a scale of 1.25 reports 0.25 / 0.5 = 0.5.
     */
    private final float MAX_REFRESH_LIMIT = 0.5f;//最大放大比率

    private float mNormalMoveOffset;//正常滑动的距离
    /**
     * A positive value means the image is currently zoomed; it is reset to 0 only when the
     * recovery animation ends.
     */
    private float mScaleOffsetTotalDy;//滚动放大的全部距离

    private static final String TAG = "overScroll";

    private AnimatorSet recoveryAnimSet;//回弹的动画
    private boolean isRecovering = false;//是不是在回弹中

    /**
     * Bottom and scale from the last zoom step; the scale-back animation interpolates from these.
     */
    private int mLastBottom;
    private float mLastScale;
    private ViewGroup mToolBar;

    /**
     * Heights are cached on first read by the getters below, with -1 meaning not yet read, so the
     * original sizes are kept while setBottom stretches the views.
     */
    private int imageViewHeight = -1;
    private int originalMiddleHeight = -1;//中间部分的高度
    private int originalParentViewHeight = -1;

    /**
     * Cap on the accumulated pull; since 800 px of pull would double the scale, the cap keeps the
     * scale below 1.25.
     */
    private static final float TARGET_HEIGHT = 200;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewGroup middleLayout;
    private static final String TAG_MIDDLE = "middle";
    private static final String TAG_TOOLBAR = "toolbar";

    /**
     * Negative top/bottom offset at which only the width*9/21 strip of the image stays visible;
     * recovery animates back to it.
     */
    private int defaultImageOffset = 0;//image的初始偏移值

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        coordinatorLayout = parent;
        if (mToolBar == null) {
            mToolBar = parent.findViewWithTag(TAG_TOOLBAR);
        }
        if (middleLayout == null) {
            middleLayout = parent.findViewWithTag(TAG_MIDDLE);
        }
        appBarView = child;
        if (topImageView == null) {
            topImageView = parent.findViewById(R.id.iv_bg);
        }
        // Posted so it runs after the image is measured; hasSet limits the initial scroll to the
        // first layout, because onLayoutChild runs on every layout pass.
        topImageView.post(() -> {
            if (hasSet) {
                return;
            }
            hasSet = true;
            // Worked example: on a 1080 px wide screen, 1080*9/21 is 462 in integer math, so a 600
            // px image gives -138, and the pre-scroll below passes dy 138 to move the bar up 138
            // px.
            defaultImageOffset = -(topImageView.getHeight() - topImageView.getContext().getResources().getDisplayMetrics().widthPixels * 9 / 21);
            AppLogUtils.INSTANCE.d("AppBarLayoutOverScrollViewBehavior "+" defaultImageOffset "+(" "+defaultImageOffset));
            doSuperNestedPreScroll(parent, child, child, 0, -defaultImageOffset, new int[]{0, 0}, ViewCompat.TYPE_NON_TOUCH);
        });
        initial(child);
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // A new touch during the spring-back cancels it and claims the scroll; AnimatorSet.cancel
        // also fires onAnimationEnd, which clears isRecovering and the zoom total.
        if (isRecovering) {
            if (recoveryAnimSet != null) {
                recoveryAnimSet.cancel();
            }
            return true;
        }
        // Scrolls from a DisInterceptNestedScrollView target are accepted without the superclass
        // checks.
        if (target instanceof DisInterceptNestedScrollView) {
            return true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Zoom only when the bar is at or beyond its original full height and the finger pulls
        // down (negative dy) or a zoom is already under way, so an upward drag first shrinks the
        // zoom instead of scrolling the bar; consumed is left untouched in that branch.
        if (!isRecovering && child.getBottom() >= getParentHeight() && (dy < 0 || mScaleOffsetTotalDy > 0)) {//下拉放大的操作
            scale(child, target, dy);
            return;
        }
        // dy is positive for upward swipes, so its sign is flipped to keep a downward-positive
        // running total.
        mNormalMoveOffset += (-dy);//向上滑动dy是正值;
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

    }

    /**
     * Skips the zoom check above, so the initial offset and the recovery animation can drive the
     * plain AppBarLayout scroll directly.
     */
    public void doSuperNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    /**
     * 放大顶部image
     *
     * @param child
     * @param target
     * @param dy
     */
    private void scale(AppBarLayout child, View target, int dy) {
        Log.d("AppBarLayoutOverScrollViewBehavior scale---> scale");
        // Pulling down (negative dy) grows the total and pulling up shrinks it; for example, dy
        // -40 from 0 gives 40 and a scale of 1 + 40/800 = 1.05.
        mScaleOffsetTotalDy = Math.min(mScaleOffsetTotalDy + (-dy), TARGET_HEIGHT);
        // Once the total reaches the 200 cap, no update is made, so the last applied scale and
        // bottom remain.
        if (mScaleOffsetTotalDy < TARGET_HEIGHT) {//还可以上拉
            mLastScale = Math.max(1f, 1 + mScaleOffsetTotalDy / 800);
            ViewCompat.setScaleX(topImageView, mLastScale);
            ViewCompat.setScaleY(topImageView, mLastScale);

            // The bar grows by half of the image's extra height: a 600 px image at scale 1.05
            // moves the bottom 600/2*0.05 = 15 px past the original height, giving progress
            // 0.05/0.5 = 0.1.
            mLastBottom = getParentHeight() + (int) (getTargetViewHeight() / 2 * (mLastScale - 1));
            child.setBottom(mLastBottom);
            // The middle view keeps its original height and moves with the new bottom edge.
            middleLayout.setTop(mLastBottom - getMiddleViewHeight());
            middleLayout.setBottom(mLastBottom);
            if (onProgressChangeListener != null) {
                float fraction = Math.min((mLastScale - 1) / MAX_REFRESH_LIMIT, 1);
                onProgressChangeListener.onProgressChange(fraction, false);
            }
        }

    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        //当手从屏幕上离开的时候
        recovery(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    /**
     * 初始化
     *
     * @param child
     */
    private void initial(AppBarLayout child) {
        appBarView = child;
        // With clipping off, the zoomed image may draw outside the bar's bounds.
        appBarView.setClipChildren(false);
    }


    /**
     * Progress runs from 0 to 1; isRefreshing is false while dragging and true during the
     * scale-back animation.
     */
    public interface onProgressChangeListener {
        void onProgressChange(float progress, boolean isRefreshing);
    }

    onProgressChangeListener onProgressChangeListener;
    private int lastMoveDistance = 0;

    public void setOnProgressChangeListener(onProgressChangeListener onProgressChangeListener) {
        this.onProgressChangeListener = onProgressChangeListener;
    }

    /**
     * 回弹的弹簧效果
     *
     * @param child
     */
    private void recovery(AppBarLayout child) {
        Log.d("AppBarLayoutOverScrollViewBehavior value recovery: "+getTopAndBottomOffset()+","+mScaleOffsetTotalDy+","+defaultImageOffset);
        // Acts only when the bar sits below its default offset and no spring-back is already
        // running.
        if (!isRecovering && getTopAndBottomOffset() > defaultImageOffset) {
            isRecovering = true;
            if (recoveryAnimSet != null) {
                recoveryAnimSet.cancel();
            }
            // Stored as a positive distance; it is the base from which the offset animator
            // computes incremental deltas.
            lastMoveDistance = -getTopAndBottomOffset();

            recoveryAnimSet = new AnimatorSet();
            // Without zoom, only the offset slides back over 300 ms; with zoom, the image first
            // scales to 1 over 200 ms and then the offset slides back.
            if (getTopAndBottomOffset() > defaultImageOffset && mScaleOffsetTotalDy <= 0) {
                ValueAnimator verticalAnimator = ValueAnimator.ofInt(getTopAndBottomOffset(), defaultImageOffset).setDuration(300);
                verticalAnimator.addUpdateListener(offsetAnimatorListener);
                recoveryAnimSet.play(verticalAnimator);
            } else if (getTopAndBottomOffset() > defaultImageOffset && mScaleOffsetTotalDy > 0) {
                ValueAnimator recoveryScaleAnim = ValueAnimator
                        .ofFloat(mLastScale, 1)
                        .setDuration(200);
                recoveryScaleAnim.addUpdateListener(scaleAnimatorListener);

                ValueAnimator verticalAnimator = ValueAnimator.ofInt(getTopAndBottomOffset(), defaultImageOffset).setDuration(300);
                verticalAnimator.addUpdateListener(offsetAnimatorListener);
                recoveryAnimSet.play(recoveryScaleAnim).before(verticalAnimator);
            }
            recoveryAnimSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This also runs after cancel, so a new touch starts from an unzoomed state.
                    isRecovering = false;
                    mScaleOffsetTotalDy = 0;
                    lastMoveDistance = 0;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            recoveryAnimSet.start();
        }


    }

    private ValueAnimator.AnimatorUpdateListener scaleAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float scale = (float) animation.getAnimatedValue();
            Log.d("AppBarLayoutOverScrollViewBehavior value scaleAnimatorListener:"+scale);
            ViewCompat.setScaleX(topImageView, scale);
            ViewCompat.setScaleY(topImageView, scale);
            // The bottom moves linearly from the last zoomed bottom to the original height as the
            // animated fraction goes from 0 to 1.
            int targetBottom = Math.round(
                    mLastBottom - (mLastBottom - getParentHeight()) * animation.getAnimatedFraction());
            appBarView.setBottom(targetBottom);
            int middleTop = targetBottom - getMiddleViewHeight();
            middleLayout.setTop(middleTop);
            middleLayout.setBottom(targetBottom);
            if (onProgressChangeListener != null) {
                float fraction = Math.min((scale - 1) / MAX_REFRESH_LIMIT, 1);
                onProgressChangeListener.onProgressChange(fraction, true);
            }
        }
    };

    private ValueAnimator.AnimatorUpdateListener offsetAnimatorListener = animation -> {
        // Turns the animated offset into a scroll step: moving from -50 toward -138,
        // lastMoveDistance starts at 50, a value of -100 gives 100 - 50 = 50, and that is passed
        // as dy 50 to move the bar up 50 px before 100 becomes the new base.
        int scale = (int) animation.getAnimatedValue();
        scale = -scale;
        int delta = scale - lastMoveDistance;
        doSuperNestedPreScroll(coordinatorLayout, appBarView, appBarView, 0, delta, new int[]{0, 0}, ViewCompat.TYPE_NON_TOUCH);
        lastMoveDistance = scale;
    };

    /**
     * Returns the bar height read on the first call, which zoom and recovery use as the
     * unstretched full height; appBarView must already be set by onLayoutChild.
     */
    public int getParentHeight() {
        if (originalParentViewHeight == -1) {
            originalParentViewHeight = appBarView.getHeight();
        }
        return originalParentViewHeight;
    }

    public int getTargetViewHeight() {
        if (imageViewHeight == -1) {
            imageViewHeight = topImageView.getHeight();
        }
        return imageViewHeight;
    }

    public int getMiddleViewHeight() {
        if (originalMiddleHeight == -1) {
            originalMiddleHeight = middleLayout.getHeight();
        }
        return originalMiddleHeight;
    }
}
