package com.elnonor.core.bean.topic;

/**
 * A video attached to a feed post. duration is a Number because posts carry it in whole seconds
 * and the local media picker in fractional seconds.
 */
public class VideoInfo {
    public String url;
    public String cover;
    public int width;
    public int height;
    public Number duration;
    public String attachment_id;
    public String originalPath;
    public long fileSize;
}
