package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells a listener every scroll change: the new left and top, then the
 * old top and left; and when a scroll reaches the bottom of the content.
 */
public class CustomNesetdScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScroll(CustomNesetdScrollView customScrollView, int l, int t, int oldY, int oldX);

        void onScrollToBottom();
    }

    private OnScrollListener onScrollListener;

    public CustomNesetdScrollView(Context context) {
        super(context);
    }

    public CustomNesetdScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNesetdScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, l, t, oldt, oldl);
            // Bottom reached: the content's last pixel row is in view (and the view did move).
            if (t != oldt && getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                onScrollListener.onScrollToBottom();
            }
        }
    }
}
