package com.tortemex.newvideo.videoplayer.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns the player to full screen when the device is turned on its side, and back when it is held
 * upright again; only while the system lets the screen rotate.
 */
public class POrientationEventListener extends OrientationEventListener {

    private INiceVideoPlayer videoPlayer;

    /**
     * Set while the player's screen lock is on: turning the device then changes nothing.
     */
    private boolean isLock;

    public POrientationEventListener(Context context) {
        super(context);
    }

    public INiceVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(INiceVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    /**
     * Listens only when the user allows auto-rotation.
     */
    public void enable(Activity activity) {
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            enable();
        } else {
            disable();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        INiceVideoPlayer player = videoPlayer;
        if (orientation == ORIENTATION_UNKNOWN || isLock || player == null || player.isIdle() || player.isTinyWindow()) {
            return;
        }
        if (orientation >= 60 && orientation <= 120) {
            player.enterFullScreenByRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation >= 240 && orientation <= 300) {
            player.enterFullScreenByRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ((orientation <= 20 || orientation >= 340) && player.isFullScreen()) {
            player.exitFullScreen();
        }
    }

    /**
     * Keeps the player's mode in step with the screen after a configuration change.
     */
    public void changeOrientation(int orientation) {
        INiceVideoPlayer player = videoPlayer;
        if (player == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && player.isNormal() && !player.isIdle()) {
            player.enterFullScreen();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && player.isFullScreen()) {
            player.exitFullScreen();
        }
    }
}
