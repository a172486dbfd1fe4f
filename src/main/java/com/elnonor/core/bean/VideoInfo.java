/*
 * Parcelable video record built on BaseInfo. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order and with the same types. Both let super handle its own part
 * first, then carry this class's fields and several inherited ones (brief, _id, title and others).
 * play_backtime and albums are not written, so after a round trip they come back as 0 and null.
 */
package com.elnonor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoInfo extends BaseInfo {

    public String category_id = "";
    public String category_name = "";
    public String program_id = "";
    public String program_name = "";
    public String program_icon = "";
    public String keywords = "";
    public String area = "";
    public String host = "";

    public String content = "";
    public String published_time = "";
    public int published_year = 0;
    public int published_month = 0;
    public int published_day = 0;
    public String episode = "";
    public String material_id = "";
    public long play_backtime;

    public List<VideoAlbumInfo> albums;

    public VideoInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; one field out of step shifts every field
     * after it.
     */
    protected VideoInfo(Parcel in) {
        super(in);
        category_id = in.readString();
        category_name = in.readString();
        program_id = in.readString();
        program_name = in.readString();
        program_icon = in.readString();
        // brief is inherited and is read here, after super(in) has read its own data.
        brief = in.readString();
        keywords = in.readString();
        area = in.readString();
        host = in.readString();
        content = in.readString();
        published_time = in.readString();
        published_year = in.readInt();
        published_month = in.readInt();
        published_day = in.readInt();
        episode = in.readString();
        material_id = in.readString();
        // _id is reached through set_id and get_id on both sides.
        set_id(in.readString());
        title = in.readString();
        resource_id = in.readString();
        resource_type = in.readString();
        created_time = in.readString();
        modified_time = in.readString();
        cover = in.readString();
        display_type = in.readInt();
        source = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first to match super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(program_id);
        dest.writeString(program_name);
        dest.writeString(program_icon);
        dest.writeString(brief);
        dest.writeString(keywords);
        dest.writeString(area);
        dest.writeString(host);
        dest.writeString(content);
        dest.writeString(published_time);
        dest.writeInt(published_year);
        dest.writeInt(published_month);
        dest.writeInt(published_day);
        dest.writeString(episode);
        dest.writeString(material_id);
        dest.writeString(get_id());
        dest.writeString(title);
        dest.writeString(resource_id);
        dest.writeString(resource_type);
        dest.writeString(created_time);
        dest.writeString(modified_time);
        dest.writeString(cover);
        dest.writeInt(display_type);
        dest.writeString(source);
    }
}
