package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PhoenixRecycleView extends RecyclerView {

    public PhoenixRecycleView(Context context) {
        this(context, null);
    }

    public PhoenixRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoenixRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only a LinearLayoutManager, or a subclass such as GridLayoutManager, gets the request, after
     * any fling or smooth scroll is stopped. Any other manager, or none, leaves the list where it
     * is.
     */
    @Override
    public void scrollToPosition(int position) {
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            stopScroll();
            lm.scrollToPosition(position);
        }
    }
}
