/*
 * Plain data holder for one media file of a video: its use type, URL, size and split-part fields.
 * String fields start as empty strings and int fields as zero, and toString prints every field for
 * logging.
 */
package com.tortemex.newvideo.videoplayer.bean;

public class FileType {
    public String useType = "";// 类型
    public String mediaUrl = "";// 路径
    public int filesize;// 文件大小
    public int isSplite;// 是否是分割视频
    public int spliteNo;// 分割视频序号
    public String spliteTime = "";// 分割时长
    public String fileId = "";// 分割视频id

    @Override
    public String toString() {
        return "FileType{" +
                "useType=" + useType +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", filesize=" + filesize +
                ", isSplite=" + isSplite +
                ", spliteNo=" + spliteNo +
                ", spliteTime='" + spliteTime + '\'' +
                ", fileId='" + fileId + '\'' +
                '}';
    }
}
