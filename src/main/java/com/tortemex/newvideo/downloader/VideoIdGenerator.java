/*
 * Gives FileDownloader task ids from a hash of the target path's file name instead of the URL.
 */
package com.tortemex.newvideo.downloader;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class VideoIdGenerator implements FileDownloadHelper.IdGenerator {
    /**
     * Ignores oldId and recomputes the id from the path.
     */
    @Override
    public int transOldId(int oldId, String url, String path, boolean isDirectory) {
        System.out.println("idGenerator " + oldId);
        return generateId(url, path, isDirectory);
    }

    @Override
    public int generateId(String url, String path, boolean isDirectory) {
        System.out.println("idGenerator path " + path);
        // For files the extension is cut, so "/c/abc.mp4" gives "abc".hashCode(). The same name in
        // another folder or with another extension yields the same id.
        int id;
        if (isDirectory)
            id = path.substring(path.lastIndexOf("/") + 1, path.length()).hashCode();
        else
            id = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")).hashCode();
        System.out.println("idGenerator generateId " + id);
        return id;
    }
}
