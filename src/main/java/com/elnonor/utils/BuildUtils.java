package com.elnonor.utils;

import android.os.Build;

public class BuildUtils {

    /**
     * True on Android 9 (P) and later.
     */
    public static boolean hasP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
