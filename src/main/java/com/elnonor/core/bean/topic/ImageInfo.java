/*
 * Parcelable description of an image: URL, dimensions, file size, attachment id and a local
 * original path. Height, width and file size are stored as strings and parsed on every get, and 1
 * is returned when parsing fails. The setters turn numbers back into strings. The Parcel form
 * carries url, height, width, fileSize and attachment_id in that order.
 */
package com.elnonor.core.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
    private String url;
    private String height;
    private String width;
    private String fileSize;
    private String attachment_id;
    /**
     * Not written to the Parcel, so it is null after a round trip.
     */
    private String originalPath;

    public ImageInfo() {
    }

    public int getHeight() {
        // Example: "720" gives 720, while null or "720px" makes parseInt throw, and 1 is returned.
        try {
            return Integer.parseInt(height);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setHeight(int height) {
        // Stored as a decimal string, so 1080 becomes "1080" and getHeight parses it back to 1080.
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

    public long getFileSize() {
        try {
            // Same fallback as the dimensions: an empty or null string yields 1.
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

    /**
     * Reads five strings in the order writeToParcel writes them; originalPath is left unset.
     */
    protected ImageInfo(Parcel in) {
        url = in.readString();
        height = in.readString();
        width = in.readString();
        fileSize = in.readString();
        attachment_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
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
