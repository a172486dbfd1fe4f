/*
 * Callback that receives two list positions: the last visible one and the first completely visible
 * one.
 */
package com.tortemex.newvideo.videoplayer.CustomInterface;

public interface OnRecyclerViewScrollListener {
    void onScrollListener(int lastVisiblePosition, int firstCompletelyVisiblePosition);
}
