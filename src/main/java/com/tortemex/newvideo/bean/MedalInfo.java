/*
 * Carries a medal's id, name and picture between Android components as a Parcelable, writing and
 * reading the three strings in the same order.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalInfo implements Parcelable {

    public String _id;// Medal id
    public String name;// Medal name
    public String icon;// Medal picture


    /**
     * The only constructor shown, so instances here are built from a Parcel via CREATOR, reading
     * _id, name and icon in the order they were written.
     */
    protected MedalInfo(Parcel in) {
        _id = in.readString();
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(name);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
}
