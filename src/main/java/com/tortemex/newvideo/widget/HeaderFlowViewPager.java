/*
 * Advances the pager by one animated page every timeSpace milliseconds (4000 by default) through a
 * Handler message with what = 0 that reschedules itself. startAutoFlow and stopAutoFlow queue or
 * cancel that message, but only when the adapter has more than one page. A touch pauses scrolling.
 * Window attach and detach start and stop it when timeSpace is positive.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeaderFlowViewPager extends ViewPager {

    private static final Logger logger = LoggerFactory.getLogger(HeaderFlowViewPager.class);

    static private float ration = 9f / 16f;
    private long timeSpace = 4000;

    private final Handler autoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops any other pending advance first, so several startAutoFlow calls collapse into
            // a single timer chain after the next tick.
            autoHandler.removeMessages(0);
            setCurrentItem(getCurrentItem() + 1, true);
            startAutoFlow();
        }
    };

    public HeaderFlowViewPager(Context context) {
        super(context);
    }

    public HeaderFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.debug("HeaderFlowViewPager  oncreate");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch pauses auto-scroll. Lifting the finger, or a cancel, schedules the next page one
        // full interval later.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoFlow();
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                && timeSpace > 0) {
            autoHandler.sendEmptyMessageDelayed(0, timeSpace);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes effect from the next scheduled message; a value of 0 or less keeps touch release and
     * window attach from restarting scrolling.
     */
    public void setAutoFlow(long time) {
        timeSpace = time;
    }

    public void startAutoFlow() {
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            autoHandler.sendEmptyMessageDelayed(0, timeSpace);
        }
    }

    public void stopAutoFlow() {
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            autoHandler.removeMessages(0);
        }
    }

    /**
     * 脱离窗口时停止自动滚动，重新附加时恢复
     */
    @Override
    protected void onDetachedFromWindow() {
        Log.d("viewpager:", "onDetachedFromWindow");
        if (timeSpace > 0) {
            // Cancelling here stops the Handler from advancing a pager that is no longer on
            // screen.
            stopAutoFlow();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        Log.d("viewpager:", "onAttachedToWindow");
        if (timeSpace > 0) {
            startAutoFlow();
        }
        super.onAttachedToWindow();
    }
}
