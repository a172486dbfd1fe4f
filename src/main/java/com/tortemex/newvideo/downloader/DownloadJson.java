/*
 * Holds one download entry as plain public fields: the program and video it belongs to, display
 * values such as cover, title and count, byte totals and speed, a status byte, the FileDownloader
 * model, the source URL and material details. toString prints only cover, title, count, size and
 * model.
 */
package com.tortemex.newvideo.downloader;

import com.tortemex.newvideo.bean.MaterialInfo;
import com.liulishuo.filedownloader.model.FileDownloadModel;

public class DownloadJson {
    public String programId;
    public String programTitle;

    public String videoId;
    public String videoTitle;

    public String cover;
    public String title;
    public int count;
    public long size;
    public long speed;
    public long downloadedSize;
    public byte status;
    public FileDownloadModel model;

    public String downloadUrl;
    public MaterialInfo materialInfo;

    @Override
    public String toString() {
        return "DownloadJson{" +
                "cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", count=" + count +
                ", size=" + size +
                ", model=" + model +
                '}';
    }
}
