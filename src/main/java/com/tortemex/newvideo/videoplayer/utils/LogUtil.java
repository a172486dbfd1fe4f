package com.tortemex.newvideo.videoplayer.utils;

import android.util.Log;

/**
 * The player's log lines, all under one tag.
 */
public class LogUtil {

    private static final String TAG = "NiceVideoPlayer";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
