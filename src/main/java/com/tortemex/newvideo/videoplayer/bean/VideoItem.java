/*
 * Plain data holder for one video entry. Identifiers, display text, timing and counts are all kept
 * as strings, the publisher is in weMedia and the playable files are in videoFiles. Only simId and
 * weMedia have defaults; every other field starts as null, zero or false.
 */
package com.tortemex.newvideo.videoplayer.bean;

import java.util.List;

public class VideoItem {


    public String itemId;
    public String searchPath;
    public String abstractDesc; //视频介绍
    public String guid;
    public String title;//标题
    public String name;
    public String playTime; // 播放时长
    public String dislikeNo;
    /**
     * Kept as a raw string; isColumn() reads it as a flag.
     */
    public String isColumn;
    public String columnYear;
    public String columnMonth;
    public String programNo;
    public String simId = "";// 相似视频ID
    public String image; //图片地址
    public String cpName; //播放源
    public String createDate;
    public String updateDate;// 编辑时间
    public String shareTimes;// 分享数
    public String commentNo; //评论回复数量
    public int duration;

    /**
     * Created eagerly, so its fields can be read without a null check unless a caller assigns
     * null.
     */
    public WeMedia weMedia = new WeMedia();
    /**
     * Starts null and has no default, so readers must handle a missing list.
     */
    public List<FileType> videoFiles;
    public String mUrl;
    public String pcUrl;
    public String topicId;
    public String topicType;
    public boolean isConvertFromFM;


    /**
     * True only for the exact string "1"; null, "0" or any other value gives false. Calling equals
     * on the literal keeps a null field from throwing.
     */
    public boolean isColumn() {
        return "1".equals(isColumn);
    }

    @Override
    public String toString() {
        // weMedia is printed through WeMedia, which declares no toString, so it shows as the
        // default class-and-hash form.
        return "VideoItem{" +
                "itemId='" + itemId + '\'' +
                ", searchPath='" + searchPath + '\'' +
                ", abstractDesc='" + abstractDesc + '\'' +
                ", guid='" + guid + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", playTime='" + playTime + '\'' +
                ", dislikeNo='" + dislikeNo + '\'' +
                ", isColumn='" + isColumn + '\'' +
                ", columnYear='" + columnYear + '\'' +
                ", columnMonth='" + columnMonth + '\'' +
                ", programNo='" + programNo + '\'' +
                ", simId='" + simId + '\'' +
                ", image='" + image + '\'' +
                ", cpName='" + cpName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", shareTimes='" + shareTimes + '\'' +
                ", commentNo='" + commentNo + '\'' +
                ", duration=" + duration +
                ", weMedia=" + weMedia +
                ", videoFiles=" + videoFiles +
                ", mUrl='" + mUrl + '\'' +
                ", pcUrl='" + pcUrl + '\'' +
                ", topicId='" + topicId + '\'' +
                ", topicType='" + topicType + '\'' +
                ", isConvertFromFM=" + isConvertFromFM +
                '}';
    }
}
