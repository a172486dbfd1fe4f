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
     * Only a LinearLayoutManager, or a subclass such as GridLayoutManager, gets the request. Any
     * other manager, or none, leaves the list where it is, and the RecyclerView base behaviour is
     * never run.
     */
    @Override
    public void scrollToPosition(int position) {
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            lm.scrollToPosition(position);
        }
    }
}
