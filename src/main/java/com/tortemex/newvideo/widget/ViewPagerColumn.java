/*
 * A ViewPager whose touch paging can be switched off at run time: the flag set through
 * setScanScroll gates both touch entry points, and any exception thrown by the pager's own touch
 * handling is caught and reported as not handled.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewPagerColumn extends ViewPager {
    private static final Logger logger = LoggerFactory.getLogger(ViewPagerColumn.class);
    /**
     * Starts true, so the pager swipes normally until setScanScroll(false) is called.
     */
    private boolean isCanScroll = true;

    public ViewPagerColumn(Context context) {
        super(context);
    }

    public ViewPagerColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When the flag is false the short-circuit skips super entirely, so the pager neither
            // intercepts nor consumes the gesture and child views still receive the touch while
            // the page stays put.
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
