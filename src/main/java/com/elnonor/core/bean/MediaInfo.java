/*
 * Describes a media item as BaseInfo plus a category, an icon and two header images, with a
 * Parcelable form. writeToParcel first lets the superclass write its part. It then appends
 * category, brief, icon, the id and a long run of inherited fields, and ends with the subscription
 * strings; the Parcel constructor reads the same sequence back. head and head_wide are not part of
 * that sequence, so a copy rebuilt from a Parcel holds their default empty strings.
 */
package com.elnonor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaInfo extends BaseInfo implements Parcelable {

    public int category;
    public String icon = "";
    public String head = "";
    public String head_wide = "";

	public MediaInfo() {
	}

    /**
     * Reads in exactly the order and type that writeToParcel writes. For example, category is an
     * int read before the brief string, and swapping them would misread every value that follows.
     * String lists come back through createStringArrayList, which returns null where a null list
     * was written.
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
        // readList fills a list it is given, so marks is created first. A null list written by
        // writeList arrives here as an empty one.
        marks = new ArrayList<>();
        in.readList(marks,Integer.class.getClassLoader());
        subscription_id = in.readString();
        subscription_name = in.readString();
        subscription_icon = in.readString();
        subscription_brief = in.readString();
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    /**
     * Builds a debug string from category, icon and the inherited fields; head and head_wide are
     * left out.
     */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so that its constructor, which MediaInfo(Parcel) calls
        // first, finds its own data at the start.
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
        dest.writeStringList(labels);
        dest.writeStringList(cover_list);
        dest.writeInt(duration);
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
}
