/*
 * Represents a media list item built on BaseInfo, adding a thumbnail, a head string and a numeric
 * category. toString and the Parcelable methods cover these fields along with many inherited ones.
 * writeToParcel appends a fixed sequence after the superclass data, and the Parcel constructor
 * reads the same sequence back, so the two lists must stay aligned in order and type.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaInfo extends BaseInfo implements Parcelable {
    public String icon = "";// Thumbnails
    public String head = "";
    public int category;
    public MediaInfo() {
    }


    @Override
    public String toString() {
        return "MediaInfo{" +
                "category=" + category +
                ", brief='" + brief + '\'' +
                ", icon='" + icon + '\'' +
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
                '}';
    }

    /**
     * Order after super.writeToParcel: category, text and id fields, display and comment ints, ad
     * strings, two string lists, duration, marks, then four subscription strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(category);
        dest.writeString(brief);
        dest.writeString(icon);
        dest.writeString(get_id());
        dest.writeString(title);
        dest.writeString(resource_id);
        dest.writeString(resource_type);
        dest.writeString(created_time);
        dest.writeString(modified_time);
        dest.writeString(cover);
        dest.writeInt(display_type);
        dest.writeInt(allow_comment);
        dest.writeString(source);
        dest.writeString(showType);
        dest.writeString(adUrl);
        dest.writeString(adVideoUrl);
        // String lists are written with writeStringList so that createStringArrayList can read
        // them; a null list is read back as null.
        dest.writeStringList(labels);
        dest.writeStringList(cover_list);
        dest.writeInt(duration);
        // marks is written as a generic list, and the reader supplies Integer's class loader to
        // restore its elements.
        dest.writeList(marks);
        dest.writeString(subscription_id);
        dest.writeString(subscription_name);
        dest.writeString(subscription_icon);
        dest.writeString(subscription_brief);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel step by step after super(in). Reading an int where a string was
     * written, or skipping a field, would misalign every field after it.
     */
    protected MediaInfo(Parcel in) {
        super(in);
        category = in.readInt();
        brief = in.readString();
        icon = in.readString();
        set_id(in.readString());
        title = in.readString();
        resource_id = in.readString();
        resource_type = in.readString();
        created_time = in.readString();
        modified_time = in.readString();
        cover = in.readString();
        display_type = in.readInt();
        allow_comment = in.readInt();
        source = in.readString();
        showType = in.readString();
        adUrl = in.readString();
        adVideoUrl = in.readString();
        labels = in.createStringArrayList();
        cover_list = in.createStringArrayList();
        duration = in.readInt();
        // A new ArrayList is created before readList fills it, so marks is non-null after
        // unparceling.
        marks = new ArrayList<Integer>();
        in.readList(marks, Integer.class.getClassLoader());
        subscription_id = in.readString();
        subscription_name = in.readString();
        subscription_icon = in.readString();
        subscription_brief = in.readString();
    }

    /**
     * Lets Parcel-based APIs rebuild MediaInfo objects and arrays of them.
     */
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

}
