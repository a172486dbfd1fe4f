/*
 * Carries one danmaku comment's data: its text, user icon, timestamp, color string, and resource
 * id, title and type. The parser has Gson fill it from JSON by field name, so a JSON key such as
 * user_icon lands in the field of the same name. Through Parcelable it can be passed between
 * Android components, which requires writeToParcel and the Parcel constructor to keep the same
 * field order.
 */
package com.tortemex.newvideo.danmaku;

import android.os.Parcel;
import android.os.Parcelable;

public class DanmaInfo implements Parcelable {
    private String content;
    private String user_icon;
    /**
     * The parser passes this to the danmaku's setTime as its display time.
     */
    private long timestamp;
    /**
     * The parser reads this with Color.parseColor, so it must be in a form that method accepts,
     * such as "#FF0000". Any other value makes the parse throw.
     */
    private String color;
    /**
     * The parser stores this on each danmaku's obj field.
     */
    private String resource_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getResource_title() {
        return resource_title;
    }

    public void setResource_title(String resource_title) {
        this.resource_title = resource_title;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    private String resource_title;
    private String resource_type;
    private DanmaCreatorInfo creator;

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor: six strings, with the long
        // timestamp in third place. A new field has to be written and read at the same position.
        dest.writeString(this.content);
        dest.writeString(this.user_icon);
        dest.writeLong(this.timestamp);
        dest.writeString(this.color);
        dest.writeString(this.resource_id);
        dest.writeString(this.resource_title);
        dest.writeString(this.resource_type);
    }

    public DanmaInfo() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A mismatch would shift
     * every later value into the wrong field.
     */
    protected DanmaInfo(Parcel in) {
        this.content = in.readString();
        this.user_icon = in.readString();
        this.timestamp = in.readLong();
        this.color = in.readString();
        this.resource_id = in.readString();
        this.resource_title = in.readString();
        this.resource_type = in.readString();
    }

    /**
     * Parcelable requires this so that Android can rebuild single DanmaInfo objects and typed
     * arrays of them from a Parcel.
     */
    public static final Creator<DanmaInfo> CREATOR = new Creator<DanmaInfo>() {
        @Override
        public DanmaInfo createFromParcel(Parcel source) {
            return new DanmaInfo(source);
        }

        @Override
        public DanmaInfo[] newArray(int size) {
            return new DanmaInfo[size];
        }
    };
}
