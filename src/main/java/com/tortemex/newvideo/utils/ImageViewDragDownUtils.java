/*
 * Turns a drag gesture on one view into a pull-down-to-dismiss effect. onActionMove adds up the
 * finger offsets, derives a scale and an alpha from the vertical offset, and invalidates the view
 * so that its drawing code can read the getters. onActionUp either hands the offsets and the view
 * size to the exit listener, once the drag passes MAX_TRANSLATE_Y, or starts four parallel
 * animators that return every value to rest. Alpha changes reach OnAlphaChange both while dragging
 * and during that animation.
 */
package com.tortemex.newvideo.utils;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

/**
 * <p>
 * image下拉退出,缩放动作类
 */

public class ImageViewDragDownUtils {

    /**
     * Lowest alpha reported while dragging, even when the scale would give less.
     */
    private static final int MIN_ALPHA = 100;

    /**
     * Vertical offset at which the raw scale reaches 0, and past which a release counts as an
     * exit.
     */
    private static final int MAX_TRANSLATE_Y = 450;

    private static final long DURATION = 300;

    private float mTranslateX;
    private float mTranslateY;
    private float mScale = 1f;
    /**
     * Lower bound applied to mScale after every move.
     */
    private float mMinScale = 0.5f;
    private int mAlpha = 255;

    private View view;

    /**
     * Set by the first vertical or diagonal move and cleared only in onActionUp, so horizontal
     * moves keep counting for the rest of that gesture.
     */
    private boolean isDownMove;

    private OnExitListener mExitListener;

    private OnAlphaChange onAlphaChange;


    public ImageViewDragDownUtils(View view) {
        this.view = view;
    }

    public void setOnAlphaChange(OnAlphaChange onAlphaChange) {
        this.onAlphaChange = onAlphaChange;
    }

    public void setExitListener(OnExitListener exitListener) {
        mExitListener = exitListener;
    }

    public float getmTranslateY() {
        return mTranslateY;
    }

    public float getmTranslateX() {
        return mTranslateX;
    }

    public float getmScale() {
        return mScale;
    }

    public int getmAlpha() {
        return mAlpha;
    }

    /**
     * 手指抬起：下拉超过阈值时回调退出，否则动画复位
     */
    public void onActionUp() {
        isDownMove = false;
        Log.d("PhotoView", "onActionUp");
        // Only a release below the threshold, or one with no exit listener, animates back.
        if (mTranslateY > MAX_TRANSLATE_Y) {
            if (mExitListener != null) {//提供配置view宽高
                int w = view.getWidth();
                int h = view.getHeight();
                mExitListener.onExit(view, mTranslateX, mTranslateY, w, h);
            } else {
                performAnimation();
            }

        } else {
            performAnimation();
        }
    }


    public void onActionMove(float dx, float dy) {
        // A first move that is mostly horizontal is ignored entirely, so sideways swipes never
        // start the dismiss.
        if (isDownMove || Math.abs(dx) <= Math.abs(dy)) {
            isDownMove = true;
            mTranslateX += dx;
            mTranslateY += dy;
            Log.d("PhotoView", "onActionMove mTranslateX " + mTranslateX + ",mTranslateY:" + mTranslateY);
            // Clamping at zero keeps an upward drag from giving a scale above 1.
            if (mTranslateY <= 0) {
                mTranslateY = 0;
            }
            // Scale is derived from the total offset each time: at 225 the ratio is 0.5, giving
            // mScale 0.5 and alpha 127; at 300 the ratio is 0.667, giving alpha 100 after the
            // floor and mScale 0.5 after the clamp.
            float scale = mTranslateY / MAX_TRANSLATE_Y;
            if (mScale >= mMinScale && mScale <=1f) {
                mScale = 1 - scale;
                mAlpha = (int) (mScale * 255);
                if (mAlpha > 255) {
                    mAlpha = 255;
                } else if (mAlpha < 0) {
                    mAlpha = 0;
                }
                // Alpha follows the unclamped scale and is floored at MIN_ALPHA, while scale alone
                // is clamped at mMinScale below.
                if (mAlpha<MIN_ALPHA){
                    mAlpha = MIN_ALPHA;
                }
                if (onAlphaChange != null) {
                    onAlphaChange.onAlphaChange(mAlpha);
                }
            }
            if (mScale < mMinScale) {
                mScale = mMinScale;
            }else if (mScale>1f){
                mScale  = 1f;
            }
            view.invalidate();

        }
    }


    /**
     * 需要实例化的view里绘制该回调
     * onExit(View view, float translateX, float translateY, float width, float height)
     */

    public interface OnExitListener {
        void onExit(View view, float translateX, float translateY, float width, float height);
    }

    public interface OnAlphaChange {
        void onAlphaChange(float alpha);
    }

    /**
     * All four animators share DURATION and start together; only the scale animator invalidates
     * the view, and the other values are picked up on those redraws.
     */
    private void performAnimation() {
        getScaleAnimation().start();
        getTranslateXAnimation().start();
        getTranslateYAnimation().start();
        getAlphaAnimation().start();
    }

    private ValueAnimator getAlphaAnimation() {
        // Runs from the current alpha to 255 and reports each step, so the listener sees the fade
        // reversing.
        ValueAnimator alphaAnimation = ValueAnimator.ofInt(mAlpha, 255);
        alphaAnimation.setDuration(DURATION);
        alphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAlpha = (int) animation.getAnimatedValue();
                if (onAlphaChange != null) {
                    onAlphaChange.onAlphaChange(mAlpha);
                }
            }
        });
        return alphaAnimation;
    }


    private ValueAnimator getTranslateYAnimation() {
        ValueAnimator translateY = ValueAnimator.ofFloat(mTranslateY, 0);
        translateY.setDuration(DURATION);
        translateY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTranslateY = (float) animation.getAnimatedValue();
            }
        });
        return translateY;
    }

    private ValueAnimator getTranslateXAnimation() {
        ValueAnimator translateX = ValueAnimator.ofFloat(mTranslateX, 0);
        translateX.setDuration(DURATION);
        translateX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTranslateX = (float) animation.getAnimatedValue();
            }
        });

        return translateX;
    }


    private ValueAnimator getScaleAnimation() {
        ValueAnimator scaleAnimation = ValueAnimator.ofFloat(mScale, 1f);
        scaleAnimation.setDuration(DURATION);
        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScale = (float) animation.getAnimatedValue();
                view.invalidate();
            }
        });

        return scaleAnimation;
    }

}
