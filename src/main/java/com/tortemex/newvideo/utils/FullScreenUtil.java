package com.tortemex.newvideo.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Whether the screen has a notch (display cutout).
 */
public class FullScreenUtil {

    /**
     * True when the activity's window reports a display cutout; false before Android 9 and while
     * the window is not attached.
     */
    public static boolean hasNotchInScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
