/*
 * Holds one item of the video list, adding creator, topic, related topics, video and image arrays
 * to the BaseInfo fields. A Parcel carries BaseInfo's fields plus author, content, material_id,
 * url, width and height, and the Parcel constructor reads them back in the order writeToParcel
 * writes them. The url field is private, so reads go through getUrl, which passes it through
 * ConfigUtils.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.newvideo.bean.topic.ImageInfo;
import com.tortemex.newvideo.utils.ConfigUtils;

/**
 * 时刻：视频列表数据
 */
public class AwhileInfo extends BaseInfo implements Parcelable {

    /**
     * Written with the full package name because the plain name Creator inside this class refers
     * to Parcelable.Creator, which the CREATOR field below uses.
     */
    public com.tortemex.newvideo.bean.topic.Creator creator;
    public String author;//":"author",
    public String content;//":"content",
    public String material_id;//":"material_id",
    public int height;
    public int width;
    public int page;
    public String topic;
    public String[] related_topic;
    public com.tortemex.newvideo.bean.topic.VideoInfo[] videos;
    public ImageInfo[] images;
    /**
     * Holds the raw value as set; writeToParcel and toString use it without the host rewrite.
     */
    private String url;

    /**
     * Returns the stored url passed through ConfigUtils.video_host_replace on each call, while
     * setUrl stores the value unchanged.
     */
    public String getUrl() {
        return ConfigUtils.video_host_replace(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Starts with the hex of hashCode() so log lines for different objects can be told apart.
        return "AwhileInfo{" +
                "address " + Integer.toHexString(hashCode()) + ", " +
                "author='" + author + '\'' +
                ", content='" + content + '\'' +
                ", material_id='" + material_id + '\'' +
                ", url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", title='" + title + '\'' +
                ", resource_id='" + resource_id + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", created_time='" + created_time + '\'' +
                ", modified_time='" + modified_time + '\'' +
                ", cover='" + cover + '\'' +
                ", display_type=" + display_type +
                ", allow_comment=" + allow_comment +
                ", source='" + source + '\'' +
                ", showType='" + showType + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", adVideoUrl='" + adVideoUrl + '\'' +
                ", labels=" + labels +
                ", cover_list=" + cover_list +
                ", duration=" + duration +
                ", marks=" + marks +
                ", subscription_id='" + subscription_id + '\'' +
                ", subscription_name='" + subscription_name + '\'' +
                ", subscription_icon='" + subscription_icon + '\'' +
                ", subscription_brief='" + subscription_brief + '\'' +
                ", counter=" + counter +
                ", favors_detail=" + favors_detail +
                ", subscription_type='" + subscription_type + '\'' +
                '}';
    }

    public AwhileInfo() {
    }

    protected AwhileInfo(Parcel in) {
        super(in);
        author = in.readString();
        content = in.readString();
        material_id = in.readString();
        // width is read before height, matching writeToParcel; swapping one side alone would swap
        // the two sizes.
        url = in.readString();
        width = in.readInt();
        height = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(author);
        dest.writeString(content);
        dest.writeString(material_id);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the Parcel constructor, so BaseInfo reads its fields before the six fields of this
     * class.
     */
    public static final Creator<AwhileInfo> CREATOR = new Creator<AwhileInfo>() {
        public AwhileInfo createFromParcel(Parcel in) {
            return new AwhileInfo(in);
        }

        public AwhileInfo[] newArray(int size) {
            return new AwhileInfo[size];
        }
    };

}
