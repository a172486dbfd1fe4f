/*
 * Parcelable reference to another resource, holding its id, title, type and cover as strings with
 * plain accessors. FeedInfo and UploadFeedInfo each carry one as ref_resource.
 */
package com.tortemex.newvideo.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceInfo implements Parcelable{
    private String resource_id;//: “资源ID”,
    private String resource_title;//:”资源标题",
    private String resource_type;//:”资源类型",
    private String resource_cover;//:”资源封面"

    /**
     * Reads the fields in the exact order writeToParcel writes them (id, title, type, cover); both
     * sides must change together, or every value after the change lands in the wrong field.
     */
    protected ResourceInfo(Parcel in) {
        resource_id = in.readString();
        resource_title = in.readString();
        resource_type = in.readString();
        resource_cover = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<ResourceInfo> CREATOR = new Creator<ResourceInfo>() {
        @Override
        public ResourceInfo createFromParcel(Parcel in) {
            return new ResourceInfo(in);
        }

        @Override
        public ResourceInfo[] newArray(int size) {
            return new ResourceInfo[size];
        }
    };

    /**
     * The no-arg constructor leaves every field null until setters or deserialization fill it.
     */
    public ResourceInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resource_id);
        dest.writeString(resource_title);
        dest.writeString(resource_type);
        dest.writeString(resource_cover);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_title(String resource_title) {
        this.resource_title = resource_title;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_title() {
        return resource_title;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getResource_cover() {
        return resource_cover;
    }

    public void setResource_cover(String resource_cover) {
        this.resource_cover = resource_cover;
    }
}
