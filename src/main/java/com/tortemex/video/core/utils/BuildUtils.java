package com.tortemex.video.core.utils;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public class BuildUtils {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
