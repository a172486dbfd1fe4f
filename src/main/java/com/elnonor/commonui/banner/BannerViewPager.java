/*
 * Advances the pager by one page every timeSpace milliseconds by posting a delayed message to a
 * handler that schedules the next step after each one. Attaching to the window starts the cycle,
 * detaching stops it, and touching pauses it until the finger lifts. Start and stop do nothing
 * when there is no adapter or fewer than two pages.
 */
package com.elnonor.commonui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    /**
     * 轮播自动滚动时间
     */
    private long timeSpace = 4000;
    private static float ration = 0.5625f; // 视频比（高／宽）

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down drops the pending step; up or cancel schedules a single new step after timeSpace.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoFlow();
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                && timeSpace > 0) {
            autoHandler.sendEmptyMessageDelayed(0, timeSpace);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only stores the interval, which takes effect for the next step scheduled. A value of 0 or
     * less makes the attach, detach and touch-release paths skip scheduling.
     */
    public void setAutoFlow(long space) {
        timeSpace = space;
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * view.
     */
    private final Handler autoHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Clears any other queued step, e.g. one posted by a touch release while another was
            // pending, so only one chain of steps continues.
            removeMessages(0);
            // Auto scroll
            setCurrentItem(getCurrentItem() + 1, true);
            startAutoFlow();
        }
    };

    public void startAutoFlow() {
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        autoHandler.sendEmptyMessageDelayed(0, timeSpace);
    }

    public void stopAutoFlow() {
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        autoHandler.removeMessages(0);
    }


    @Override
    protected void onDetachedFromWindow() {
        Log.d("viewpager:", "onDetachedFromWindow");
        if (timeSpace > 0) {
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
