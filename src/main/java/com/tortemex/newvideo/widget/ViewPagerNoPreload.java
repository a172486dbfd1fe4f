/*
 * A pager built on NoPreloadViewPager whose swiping can be turned off. While isCanScroll is false,
 * both touch hooks return false without calling super, so the pager neither intercepts nor
 * consumes touches and its children receive them. Any exception from the superclass touch handling
 * is swallowed and reported as an unhandled event.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 不需要预加载上下页的ViewPager
 */
public class ViewPagerNoPreload extends NoPreloadViewPager {

    private static final Logger logger = LoggerFactory.getLogger(ViewPagerNoPreload.class);

    private boolean isCanScroll = true;

    public ViewPagerNoPreload(Context context) {
        super(context);
    }

    public ViewPagerNoPreload(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next touch event.
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Short-circuit evaluation means super is never called while scrolling is off.
            return isCanScroll && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return isCanScroll && super.onTouchEvent(ev);
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
