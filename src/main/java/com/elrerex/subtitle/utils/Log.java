package com.elrerex.subtitle.utils;

/**
 * Debug log of the subtitle module; the one-argument forms use the tag "subtitle".
 */
public class Log {

    private static final String TAG = "subtitle";

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
