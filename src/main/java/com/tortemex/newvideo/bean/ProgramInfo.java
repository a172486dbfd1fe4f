/*
 * Holds a programme's descriptive data on top of BaseInfo: category, tags, host and area text,
 * references to the latest episode and video, and a start and end time. toString renders a short
 * JSON-style summary of seven fields for logging. The Parcel constructor and writeToParcel share
 * one field order after the superclass data. memo, nickname, naming, program_status and notice are
 * not part of that sequence, so they keep their defaults after a parcel round trip.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProgramInfo extends BaseInfo
{
    public String memo;
    public String nickname;
    public String category_id = "";
    public String category_name = "";
    public List<AwhileTag> tags;
    public String content = "";
    public String announcement = "";
    public String icon = "";
    public String head = "";
    public String area = "";
    public String host = "";
    public String naming = "";
    public String latest_episode_id = "";
    public String latest_episode_name = "";
    public String latest_video_id = "";
    public String latest_video_name = "";
    public String ifeng_program_id = "";
    /**
     * Time with zone offset, e.g. 2015-07-16T01:28:00.000+08:00
     */
    public String start_time = "";
    public String end_time = "";
    public int program_status = 0; // Programme status 0 not yet started, 1 broadcast
    public String notice = "";
    /**
     * Leaves every field declared here at its declared default.
     */
    public ProgramInfo()
    {
    }

    /**
     * Reads in writeToParcel order once super(in) is done. Tags come back through
     * AwhileTag.CREATOR, and a null tags list stays null.
     */
    protected ProgramInfo(Parcel in)
    {
        super(in);
        category_id = in.readString();
        category_name = in.readString();
        tags = in.createTypedArrayList(AwhileTag.CREATOR);
        brief = in.readString();
        content = in.readString();
        announcement = in.readString();
        icon = in.readString();
        head = in.readString();
        area = in.readString();
        host = in.readString();
        latest_episode_id = in.readString();
        latest_episode_name = in.readString();
        latest_video_id = in.readString();
        latest_video_name = in.readString();
        ifeng_program_id = in.readString();
        set_id(in.readString());
        title = in.readString();
        resource_id = in.readString();
        resource_type = in.readString();
        created_time = in.readString();
        modified_time = in.readString();
        cover = in.readString();
        display_type = in.readInt();
        source = in.readString();
        start_time = in.readString();
        end_time = in.readString();
    }

    /**
     * Builds the summary by hand. Each value is appended inside quotes as it is, so a null title
     * appears as "null" in quotes.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"_id\":").append("\"").append(get_id()).append("\", ");
        builder.append("\"title\":").append("\"").append(title).append("\", ");
        builder.append("\"brief\":").append("\"").append(brief).append("\", ");
        builder.append("\"content\":").append("\"").append(content).append("\", ");
        builder.append("\"cover\":").append("\"").append(cover).append("\", ");
        builder.append("\"icon\":").append("\"").append(icon).append("\", ");
        builder.append("\"source\":").append("\"").append(source).append("\"");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Writes, after the superclass data: category strings, tags as a typed list, text fields,
     * latest-item ids and names, the id, base fields, display_type, source, and finally start_time
     * and end_time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(category_id);
        dest.writeString(category_name);
        // writeTypedList pairs with createTypedArrayList(AwhileTag.CREATOR) on the read side;
        // changing only one of them breaks unparceling.
        dest.writeTypedList(tags);
        dest.writeString(brief);
        dest.writeString(content);
        dest.writeString(announcement);
        dest.writeString(icon);
        dest.writeString(head);
        dest.writeString(area);
        dest.writeString(host);
        dest.writeString(latest_episode_id);
        dest.writeString(latest_episode_name);
        dest.writeString(latest_video_id);
        dest.writeString(latest_video_name);
        dest.writeString(ifeng_program_id);
        dest.writeString(get_id());
        dest.writeString(title);
        dest.writeString(resource_id);
        dest.writeString(resource_type);
        dest.writeString(created_time);
        dest.writeString(modified_time);
        dest.writeString(cover);
        dest.writeInt(display_type);
        dest.writeString(source);
        dest.writeString(start_time);
        dest.writeString(end_time);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Framework entry point that rebuilds ProgramInfo objects and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<ProgramInfo> CREATOR = new Parcelable.Creator<ProgramInfo>()
    {
        @Override
        public ProgramInfo createFromParcel(Parcel in)
        {
            return new ProgramInfo(in);
        }

        @Override
        public ProgramInfo[] newArray(int size)
        {
            return new ProgramInfo[size];
        }
    };
}
