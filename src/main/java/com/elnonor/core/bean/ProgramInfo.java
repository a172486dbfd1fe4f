/*
 * Extends BaseInfo with program fields such as category, host and latest episode and video, and
 * extends its parcel format. writeToParcel first writes the whole BaseInfo block, then its own
 * fields, and the Parcel constructor reads them back in that same order. Several BaseInfo fields
 * (_id, title, resource_id, cover, display_type and others) are written a second time in the
 * program block and read again, so the second copy is the one the object ends up with.
 */
package com.elnonor.core.bean;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.elnonor.core.bean.awhile.AwhileTag;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramInfo extends BaseInfo {
    public String category_id = "";
    public String category_name = "";
    public String nickname;//老达人名字，向上统一
    public String content = "";
    public String announcement = "";
    public String icon = "";
    public String head = "";
    public String area = "";
    public String host = "";
    public String naming = "";//更名
	public String latest_episode_id = "";
	public String latest_episode_name = "";
	public String latest_video_id = "";
	public String latest_video_name = "";
	public String ifeng_program_id = "";
	public String start_time = "";
	public String end_time = "";
	public int program_status = 0;  // 1：结束，0：未结束
	public String notice = "";
    public List<AwhileTag> tags;
    public String memo;
    @SerializedName("latest_updated_time")
    public String latestUpdatedTime;

    public ProgramInfo() {
    }

    /**
     * super(in) must come first because it consumes the BaseInfo block; the reads below then
     * follow writeToParcel position by position. nickname, naming, program_status, notice and memo
     * are not in the parcel and keep their defaults.
     */
    protected ProgramInfo(Parcel in) {
        super(in);
        category_id = in.readString();
        category_name = in.readString();
        tags = in.createTypedArrayList(AwhileTag.CREATOR);
        // brief is not in BaseInfo's parcel block, so it survives a round trip only through this
        // read.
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
        // The value read here was written from get_id, so _id becomes resource_id when that was
        // non-empty: _id "a" with resource_id "b" comes back as _id "b", resource_id "b".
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
        latestUpdatedTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run before the fields below, matching the super(in) call that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(category_id);
        dest.writeString(category_name);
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
        // Writes the resolved id, not the raw _id field.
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
        dest.writeString(latestUpdatedTime);
    }

    /**
     * Needed so that unparcelling yields a ProgramInfo; BaseInfo.CREATOR would read only the base
     * block and return a BaseInfo.
     */
    public static final Creator<ProgramInfo> CREATOR = new Creator<ProgramInfo>() {
        @NonNull
        @Override
        public ProgramInfo createFromParcel(@NonNull Parcel in) {
            return new ProgramInfo(in);
        }

        @NonNull
        @Override
        public ProgramInfo[] newArray(int size) {
            return new ProgramInfo[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // The summary uses get_id and adds brief, content and icon to the base fields.
        return "{\"_id\":\"" + get_id() + "\", " +
                "\"title\":\"" + title + "\", " +
                "\"brief\":\"" + brief + "\", " +
                "\"content\":\"" + content + "\", " +
                "\"cover\":\"" + cover + "\", " +
                "\"icon\":\"" + icon + "\", " +
                "\"source\":\"" + source + "\"}"
                ;
    }
}
