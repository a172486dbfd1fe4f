/*
 * Uses the draw pass as a scroll hook: on every redraw it checks whether the final adapter item is
 * the last child laid out and, if so, fires the callback.
 */
package com.tortemex.newvideo.widget.decoration;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the last item of the list is laid out, once per list length, until
 * setStopLoadMore(true).
 */
public class LoadMoreItemDecoration extends RecyclerView.ItemDecoration {

    public interface OnLoadMore {
        void onLoadMore();
    }

    private OnLoadMore onLoadMore;
    private boolean stopLoadMore;
    /**
     * Item count at which a request was last made; -1 means none yet, so the first time the end is
     * reached always counts.
     */
    private int requestedAtCount = -1;

    public void setOnLoadMore(OnLoadMore onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public void setStopLoadMore(boolean stopLoadMore) {
        this.stopLoadMore = stopLoadMore;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (stopLoadMore || onLoadMore == null || adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        int lastVisible = parent.getChildAdapterPosition(parent.getChildAt(parent.getChildCount() - 1));
        // Example: with 20 items and item 19 shown, a request is made and 20 is remembered. Later
        // frames at 20 do nothing until the count changes, for example to 40.
        if (count > 0 && lastVisible == count - 1 && requestedAtCount != count) {
            requestedAtCount = count;
            // Posted rather than called, so the listener runs after this draw pass and may change
            // the adapter.
            parent.post(onLoadMore::onLoadMore);
        }
    }
}
