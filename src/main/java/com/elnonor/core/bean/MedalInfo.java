/*
 * Holds a badge's id, name and icon and flattens them into a Parcel. The Parcel constructor reads
 * the three strings in the same order that writeToParcel writes them, so the two methods must
 * change together.
 */
package com.elnonor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 徽章数据
 */

public class MedalInfo implements Parcelable {
    public String _id;
    public String name; // 徽章名称
    public String icon; // 徽章图片

    protected MedalInfo(Parcel in) {
        _id = in.readString();
        name = in.readString();
        icon = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds a MedalInfo from a
     * Parcel.
     */
    public static final Creator<MedalInfo> CREATOR = new Creator<MedalInfo>() {
        @Override
        public MedalInfo createFromParcel(Parcel in) {
            return new MedalInfo(in);
        }

        @Override
        public MedalInfo[] newArray(int size) {
            return new MedalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(name);
        dest.writeString(icon);
    }
}
