/*
 * Reads the running processes from ActivityManager and looks for the one named exactly as the
 * package. The app counts as foreground only when that process's importance is
 * IMPORTANCE_FOREGROUND.
 */
package com.tortemex.newvideo.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether this app's process is the one in the foreground.
 */
public class AppOnForegroundUtils {

    public static boolean isAppOnForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first exact name match decides; a process whose name adds a suffix to the
            // package name never matches.
            if (process.processName.equals(packageName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * The plain negation, so any failed lookup counts as background.
     */
    public static boolean isAppOnBackGroup(Context context) {
        return !isAppOnForeground(context);
    }
}
