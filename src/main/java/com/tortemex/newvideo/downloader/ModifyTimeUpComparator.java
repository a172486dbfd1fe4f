/*
 * Orders files by last-modified time, newest first: a file modified later compares as smaller, and
 * equal times compare as 0.
 */
package com.tortemex.newvideo.downloader;

import java.io.File;
import java.util.Comparator;

/**
 * 文件按修改时间排序，新的在前
 */

public class ModifyTimeUpComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        } else if (f1.lastModified() < f2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
