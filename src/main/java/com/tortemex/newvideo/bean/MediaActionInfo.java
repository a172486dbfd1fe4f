/*
 * Adds content, a material id, width and height to BaseInfo and parcels them after the superclass
 * data. The write side and the read side share one order: material_id, width, height, brief,
 * content.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaActionInfo extends BaseInfo {

    public String content = "";
    public String material_id;
    public int width, height; // 图片/视频版


    public MediaActionInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(material_id);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(brief);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * super(in) must run first to consume what super.writeToParcel wrote; otherwise every field
     * here would read the superclass's bytes.
     */
    protected MediaActionInfo(Parcel in) {
        super(in);
        material_id = in.readString();
        width = in.readInt();
        height = in.readInt();
        brief = in.readString();
        content = in.readString();
    }

    public static final Parcelable.Creator<MediaActionInfo> CREATOR = new Parcelable.Creator<MediaActionInfo>() {
        @Override
        public MediaActionInfo createFromParcel(Parcel in) {
            return new MediaActionInfo(in);
        }

        @Override
        public MediaActionInfo[] newArray(int size) {
            return new MediaActionInfo[size];
        }
    };
}
