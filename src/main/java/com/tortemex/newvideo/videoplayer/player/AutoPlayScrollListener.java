package com.tortemex.newvideo.videoplayer.player;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Autoplay in a list: when scrolling stops, the item nearest the list's middle is handed to
 * OnCountDown; when the item that plays has scrolled out of sight, it is handed to OnRelease.
 */
public class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

    public interface OnCountDown {
        void countDown(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnRelease {
        void release(RecyclerView.ViewHolder holder);
    }

    private OnCountDown onCountDown;
    private OnRelease onRelease;
    private RecyclerView.ViewHolder currentViewHolder;
    /**
     * The last scroll state seen; -1 while the list is scrolled by code.
     */
    private int recyclerViewState = RecyclerView.SCROLL_STATE_IDLE;

    public void setOnCountDown(OnCountDown onCountDown) {
        this.onCountDown = onCountDown;
    }

    public void setOnRelease(OnRelease onRelease) {
        this.onRelease = onRelease;
    }

    public void setCurrentViewHolder(RecyclerView.ViewHolder currentViewHolder) {
        this.currentViewHolder = currentViewHolder;
    }

    public void setRecyclerViewState(int recyclerViewState) {
        this.recyclerViewState = recyclerViewState;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        recyclerViewState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            findCenterItemHolder(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.ViewHolder holder = currentViewHolder;
        if (holder == null || onRelease == null) {
            return;
        }
        Rect visible = new Rect();
        boolean shown = holder.itemView.getParent() == recyclerView && holder.itemView.getLocalVisibleRect(visible);
        if (!shown) {
            currentViewHolder = null;
            onRelease.release(holder);
        }
    }

    /**
     * Hands the child whose middle is nearest the list's middle to OnCountDown.
     */
    public void findCenterItemHolder(RecyclerView recyclerView) {
        if (onCountDown == null || recyclerView.getChildCount() == 0) {
            return;
        }
        int center = recyclerView.getHeight() / 2;
        RecyclerView.ViewHolder nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            android.view.View child = recyclerView.getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - center);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = recyclerView.getChildViewHolder(child);
            }
        }
        if (nearest != null && nearest.getAdapterPosition() != RecyclerView.NO_POSITION) {
            onCountDown.countDown(nearest, nearest.getAdapterPosition());
        }
    }
}
