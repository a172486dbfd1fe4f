/*
 * Each clear empties folders depth first, because File.delete removes only empty folders, so a
 * subfolder is emptied before it is deleted. The top folders stay in place, and failed deletes are
 * ignored.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's caches (settings: clear cache).
 */
public class DataCleanManager {

    /**
     * Deletes what the app's internal cache folder holds; the folder stays.
     */
    public static void cleanInternalCache(Context context) {
        if (context != null) {
            deleteChildren(context.getCacheDir());
        }
    }

    public static void clearVideoCache() {
        deleteChildren(FileUtils.getVideoCacheFolder());
        // The player's cache index folder is emptied along with the video cache; both folders
        // themselves remain.
        deleteChildren(FileUtils.getVideoCacheMapFolder());
    }

    public static void clearAwhileVideoCache() {
        deleteChildren(FileUtils.getAwhileVideoCacheFolder());
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
