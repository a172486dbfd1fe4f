/*
 * Keeps one current video player per Context in a process-wide singleton, so screens can pause,
 * restart or release the player tied to them. Registering a new player for a Context releases the
 * one it replaces; the map is created lazily on first registration, and lookups before that return
 * null.
 */
package com.tortemex.newvideo.videoplayer;

import android.content.Context;

import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;

import java.util.HashMap;

public class NiceVideoPlayerManager {

    /**
     * Keyed by Context; stays null until setCurrentNiceVideoPlayer first runs, which every
     * accessor checks.
     */
    private HashMap<Context, INiceVideoPlayer> mVideoPlayerMap;
    private static NiceVideoPlayerManager sInstance;

    private NiceVideoPlayerManager() {

    }

    /**
     * Synchronized so two concurrent first calls cannot create two instances.
     */
    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public void setCurrentNiceVideoPlayer(Context context, INiceVideoPlayer niceVideoPlayer) {
        if (mVideoPlayerMap == null) {
            mVideoPlayerMap = new HashMap<>();
        }
        INiceVideoPlayer currentINiceVideoPlayer = mVideoPlayerMap.get(context);
        if (currentINiceVideoPlayer != null) {
            currentINiceVideoPlayer.release();
        }
        mVideoPlayerMap.put(context, niceVideoPlayer);
    }

    public INiceVideoPlayer getCurrentNiceVideoPlayer(Context context) {
        if (mVideoPlayerMap == null) {
            return null;
        }
        return mVideoPlayerMap.get(context);
    }

    /**
     * Removes the mapping without releasing the player; call releaseNiceVideoPlayer first if it
     * should be stopped.
     */
    public void clearVideoPlayer(Context context) {
        if (mVideoPlayerMap == null) {
            return;
        }
        mVideoPlayerMap.remove(context);
    }

    public void suspendNiceVideoPlayer(Context context) {
        INiceVideoPlayer currentNiceVideoPlayer = getCurrentNiceVideoPlayer(context);
        if (currentNiceVideoPlayer != null) {
            currentNiceVideoPlayer.pause();
        }
    }

    /**
     * Resumes by calling restart on the player; nothing happens when no player is registered for
     * the context.
     */
    public void resumeNiceVideoPlayer(Context context) {
        INiceVideoPlayer currentNiceVideoPlayer = getCurrentNiceVideoPlayer(context);
        if (currentNiceVideoPlayer != null) {
            currentNiceVideoPlayer.restart();
        }
    }

    public void releaseNiceVideoPlayer(Context context) {
        INiceVideoPlayer currentNiceVideoPlayer = getCurrentNiceVideoPlayer(context);
        if (currentNiceVideoPlayer != null) {
            currentNiceVideoPlayer.release();
        }
    }

}
