package com.tortemex.newvideo.videoplayer.interfaces;

import android.graphics.Bitmap;

import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController;

import java.util.Map;

/**
 * What a controller, the player manager and the floating window may ask of a player: set it up,
 * start, pause and seek it, read its state and position, and switch its screen mode.
 */
public interface INiceVideoPlayer {

    void setUp(String url, Map<String, String> headers);

    void start();

    void start(long position);

    void restart();

    void pause();

    void seekTo(long pos);

    void continueFromLastPosition(boolean report);

    void savePlayPosition();

    void setSystemVolume(int pos);

    void setPlayerVolume(int pos);

    void setMute(boolean isMute);

    boolean isMute();

    void setSpeed(float speed);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    boolean isFloatingWindow();

    int getSystemMaxVolume();

    int getSystemVolume();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    Bitmap snapHost();

    void releaseOutScreenChange();

    void enterFullScreen();

    void enterFullScreenByRequestedOrientation(int orientation);

    void requestScreenOrientation(int requestOrientation);

    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();

    boolean enterFloatWindow();

    void release();

    void releasePlayer();

    void setController(NiceVideoPlayerController controller);
}
