/*
 * Extends BaseInfo with a material id and content text, and parcels them after whatever the
 * superclass writes. Reading and writing follow one fixed order: the superclass part, then
 * material_id, width, height, brief and content.
 */
package com.elnonor.core.bean;

import android.os.Parcel;

public class MediaActionInfo extends BaseInfo {
    public String material_id;
    public String content;

    /**
     * Content starts empty rather than null for instances built in code.
     */
    public MediaActionInfo() {
        content = "";
    }

    /**
     * Must read each value with the same type and at the same position that writeToParcel used,
     * because a mismatch shifts every later read.
     */
    protected MediaActionInfo(Parcel in) {
        super(in);
        material_id = in.readString();
        width = in.readInt();
        height = in.readInt();
        brief = in.readString();
        content = in.readString();
    }

    public static final Creator<MediaActionInfo> CREATOR = new Creator<MediaActionInfo>() {
        @Override
        public MediaActionInfo createFromParcel(Parcel in) {
            return new MediaActionInfo(in);
        }

        @Override
        public MediaActionInfo[] newArray(int size) {
            return new MediaActionInfo[size];
        }
    };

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
}
