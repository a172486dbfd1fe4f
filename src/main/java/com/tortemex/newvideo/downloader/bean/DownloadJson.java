/*
 * Plain mutable holder for the state of one downloaded item as shown in the download lists: its
 * cover and titles, its video and program IDs, the episode count, byte sizes, speed, a status
 * byte, the download URL, and the per-file FileDownloadModel with its MaterialInfo. Nothing is
 * validated and every field is public.
 */
package com.tortemex.newvideo.downloader.bean;

import com.elnonor.core.bean.MaterialInfo;
import com.liulishuo.filedownloader.model.FileDownloadModel;

/**
 * 下载文件夹中的集信息json文件
 *
 */
public class DownloadJson {
    /**
     * 封面图的地址
     */
    public String cover;
    /**
     * 集 个数
     */
    public int count;
    /**
     * 总大小
     */
    public long size;

    /**
     * 下载速度
     */
    public long speed;

    /**
     * 下载状态
     */
    public byte status;

    /**
     * 已下载大小
     */
    public long downloadedSize;

    /**
     * 单个视频下载信息
     */

    public FileDownloadModel model;
    /**
     * 视频信息
     */
    public MaterialInfo materialInfo;
    /**
     * 视频ID
     */
    public String videoId;
    /**
     * 节目ID
     */
    public String programId;
    /**
     * 视频标题
     */
    public String videoTitle;
    /**
     * 节目标题
     */
    public String programTitle;
    /**
     * 节目标题（视频标题）
     */
    public String title;

    /**
     * 下载地址
     */
    public String downloadUrl;


    /**
     * Prints only cover, title, count, size and model, so speed, status, downloadedSize, the IDs
     * and the URL never show up in logs built from it.
     */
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
