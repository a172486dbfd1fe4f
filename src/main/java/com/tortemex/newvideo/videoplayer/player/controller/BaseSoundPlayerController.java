package com.tortemex.newvideo.videoplayer.player.controller;

import android.content.Context;

/**
 * A controller for the sound-only mode: besides the player controls it turns the cover while the
 * sound plays and can hand back to the video.
 */
public abstract class BaseSoundPlayerController extends NiceVideoPlayerController {

    public BaseSoundPlayerController(Context context) {
        super(context);
    }

    /**
     * Starts (or resumes) the turning cover.
     */
    public abstract void startRotation();

    /**
     * Leaves sound-only mode for the video.
     */
    public abstract void exAudioMode();
}
