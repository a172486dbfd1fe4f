/*
 * Plain field holder for a feed post to upload: id starts null, title empty, media_type 0, and
 * every other field null.
 */
package com.elnonor.core.bean.topic;

import com.elnonor.core.bean.LocationInfo;

public class UploadFeedInfo {
    public String _id = null;
    public String title = "";
    public String topic;
    public String content;
    public LocationInfo location;
    public ImageInfo[] images;
    public VideoInfo[] videos;
    public ResourceInfo ref_resource;
    public int media_type = 0;

}
