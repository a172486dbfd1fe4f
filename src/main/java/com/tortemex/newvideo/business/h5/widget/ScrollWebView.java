/*
 * WebView that reports scroll position changes to one registered listener, but only when the
 * change is raised on the main thread.
 */
package com.tortemex.newvideo.business.h5.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import com.tortemex.newvideo.widget.FengWebView;

/**
 * 可滚动的WebView,用于监听滚动的距离
 */
public class ScrollWebView extends FengWebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Compares thread ids, so changes raised on any other thread are dropped instead of being
        // delivered off the UI thread.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (mOnScrollChangeListener != null) {
                mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }

    /**
     * Of these callbacks, this view only calls onScrollChanged, passing the new and old left and
     * top offsets unchanged.
     */
    public interface OnScrollChangeListener {
        void onPageTop(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
