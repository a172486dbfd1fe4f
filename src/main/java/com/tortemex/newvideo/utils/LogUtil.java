/*
 * Thin wrappers over the android Log levels, each of which forwards only while enableLog is true.
 */
package com.tortemex.newvideo.utils;

import android.util.Log;

/**
 * Log 工具类
 */
public class LogUtil {
    /**
     * The flag is private and never reassigned in this class, so every call logs.
     */
    private static boolean enableLog = true;
    public static void Le(String TAG, String log) {
        if (enableLog)
            Log.e(TAG, log);
    }

    public static void Ld(String TAG, String log) {
        if (enableLog)
            Log.d(TAG, log);
    }

    public static void Li(String TAG, String log) {
        if (enableLog)
            Log.i(TAG, log);
    }

    public static void Lv(String TAG, String log) {
        if (enableLog)
            Log.v(TAG, log);
    }

    public static void Lw(String TAG, String log) {
        if (enableLog)
            Log.w(TAG, log);
    }
}
