/*
 * Holds a tag with an id and a title and carries it across Android parcels, writing and reading
 * _id and then title.
 */
package com.tortemex.newvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 时刻:标签
 */
public class AwhileTag implements Parcelable {

    public String _id;
    public String title;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
    }

    public AwhileTag() {
    }

    /**
     * Reads in the order writeToParcel writes, so a new field has to be added at the same place on
     * both sides.
     */
    protected AwhileTag(Parcel in) {
        _id = in.readString();
        title = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AwhileTag> CREATOR = new Creator<AwhileTag>() {
        public AwhileTag createFromParcel(Parcel in) {
            return new AwhileTag(in);
        }

        public AwhileTag[] newArray(int size) {
            return new AwhileTag[size];
        }
    };
}
