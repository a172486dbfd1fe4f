/*
 * Settles touch conflicts between the WebView and a container two levels up. That ancestor may
 * take a single-finger move only after the page has hit its horizontal edge. onOverScrolled
 * records whether the last horizontal scroll was clamped, and onTouchEvent reads that flag to
 * allow or block interception. onScrollChanged reports each vertical scroll delta to the
 * registered listener.
 */
package com.tortemex.newvideo.business.h5.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnRecyclerViewScrollListener;
import com.tortemex.newvideo.widget.FengWebView;

/**
 * 解决webView中的左右滑动
 */
public class ScrollConflictWebView extends FengWebView {
    private OnRecyclerViewScrollListener listener;
    public ScrollConflictWebView(Context context) {
        super(context);
    }

    public ScrollConflictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollConflictWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollConflictWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set when the last over-scroll was clamped horizontally. It is reset on each ACTION_DOWN, so
     * every new gesture starts out owned by the WebView.
     */
    private boolean isScrollX = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requires a grandparent view. With more than one finger down, the ancestor is always kept
        // from intercepting, so multi-touch gestures stay in the page.
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isScrollX = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().getParent().requestDisallowInterceptTouchEvent(!isScrollX);
                    break;
                default:
                    // Up, cancel and other actions lift the block, so the ancestor handles later
                    // events normally.
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        isScrollX = clampedX;
    }

    public void setOnRecyclerViewScrollListener(OnRecyclerViewScrollListener listener) {
        this.listener = listener;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            LogUtil.Le("ScrollConflictWebView", " t = " + t + " old t = "+ oldt  + " l = " + l + " oldl = " + oldl);
            // Only the vertical change is passed on, with dx fixed at 0. Scrolling from t 250 to t
            // 300 reports 50, and scrolling back reports -50.
            listener.onScrollListener(0, t-oldt);
        }
    }
}
