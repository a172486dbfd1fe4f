/*
 * Image attachment whose height, width and fileSize are kept as strings, as received, and parsed
 * on each getter call; setters turn numbers back into strings. It is Parcelable with a fixed field
 * order.
 */
package com.tortemex.newvideo.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片帖子
 */

public class ImageInfo implements Parcelable {

    private String url;
    private String height;
    private String width;
    private String fileSize;
    private String originalPath;//本地url
    private String attachment_id;

    public ImageInfo() {
    }

    /**
     * Reads url, height, width, fileSize and attachment_id in writeToParcel's order; originalPath
     * is not in the Parcel, so it is null after a round trip.
     */
    protected ImageInfo(Parcel in) {
        url = in.readString();
        height = in.readString();
        width = in.readString();
        fileSize = in.readString();
        attachment_id = in.readString();
    }

    /**
     * Parses on each call: null or non-numeric text such as "abc" throws inside parseInt and
     * yields 1, while "720" yields 720.
     */
    public int getHeight() {
        try {
            return Integer.parseInt(height);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setHeight(int height) {
        this.height = String.valueOf(height);
    }

    public int getWidth() {
        try {
            return Integer.parseInt(width);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setWidth(int width) {
        this.width = String.valueOf(width);
    }

    /**
     * Uses the same fallback of 1 as the dimension getters; a long holds file sizes above
     * Integer.MAX_VALUE.
     */
    public long getFileSize() {
        try {
            return Long.parseLong(fileSize);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setFileSize(long fileSize) {
        this.fileSize = String.valueOf(fileSize);
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Raw strings are written, so unparsed text survives a round trip and the getters apply
        // the fallback again afterwards.
        dest.writeString(height);
        dest.writeString(width);
        dest.writeString(fileSize);
        dest.writeString(attachment_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
