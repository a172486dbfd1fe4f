/*
 * Callback that reports a split-screen scroll as a position and a vertical offset.
 */
package com.tortemex.newvideo.videoplayer.interfaces;

/**
 * 分屏滑动
 */
public interface OnScrollListener {
    void onScrollListener(int currentPosition, int yOffset);
}
