/*
 * Plain holder for a feed post awaiting upload, with all fields public; _id starts null and title
 * empty, and the other references stay null until set.
 */
package com.tortemex.newvideo.bean.topic;

import com.tortemex.newvideo.bean.LocationInfo;

/**
 * 待上传的FeedInfo
 */
public class UploadFeedInfo {
    public String _id = null;
    public String title = "";
    public ImageInfo[] images;
    public VideoInfo[] videos;
    public String topic;
    public String content;
    /**
     * 0：什么都没有，1：视频，2:图片
     */
    public int media_type = 0;
    public LocationInfo location;
    public ResourceInfo ref_resource;
}
