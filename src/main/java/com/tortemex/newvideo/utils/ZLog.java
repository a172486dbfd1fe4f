package com.tortemex.newvideo.utils;

import android.util.Log;

/**
 * Debug log with an optional tag; without one the tag is "ZLog".
 */
public class ZLog {

    private static final String TAG = "ZLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
