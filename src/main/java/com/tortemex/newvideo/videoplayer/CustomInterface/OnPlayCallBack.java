/*
 * Callback for stepping playback to the next or the previous video.
 */
package com.tortemex.newvideo.videoplayer.CustomInterface;

public interface OnPlayCallBack {

    void playNextVideo();

    void playPreviousVideo();
}
