/*
 * Parcelable reference to another resource by id, title, type and cover, with plain getters and
 * setters. The Parcel constructor and writeToParcel use the same four-string order: id, title,
 * type, cover. A field added to one must go into the other at the same position, or later strings
 * land in the wrong fields.
 */
package com.elnonor.core.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceInfo implements Parcelable {
    private String resource_id;
    private String resource_title;
    private String resource_type;
    private String resource_cover;
    /**
     * Reads the strings in the order writeToParcel writes them.
     */
    protected ResourceInfo(Parcel in) {
        resource_id = in.readString();
        resource_title = in.readString();
        resource_type = in.readString();
        resource_cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resource_id);
        dest.writeString(resource_title);
        dest.writeString(resource_type);
        dest.writeString(resource_cover);
    }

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

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_title(String resource_title) {
        this.resource_title = resource_title;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    /**
     * Leaves all four fields null, since none has an initial value.
     */
    public ResourceInfo() {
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

    @Override
    public int describeContents() {
        return 0;
    }
}
