package com.tortemex.video.core.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its downloaded files.
 */
public class FileUtils {

    /**
     * The app's folder on external storage, or its internal files folder when none is mounted.
     */
    public static String getExternalMountVideoPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath();
    }
}
