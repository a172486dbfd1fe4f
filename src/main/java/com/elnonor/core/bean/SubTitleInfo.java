/*
 * Carries one subtitle track between Android components as a Parcelable: writeToParcel writes _id,
 * title and url in that order, and the Parcel constructor reads them back in that same order.
 */
package com.elnonor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subtitle track of a video: its language id (e.g. "zhhk"), title and the SRT file's url.
 */
public class SubTitleInfo implements Parcelable {
    public String _id = "";
    public String title = "";
    public String url = "";

    public SubTitleInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a new field must go at
     * the same position in both methods. A null written for a field comes back as null and
     * replaces the empty-string default.
     */
    protected SubTitleInfo(Parcel in) {
        _id = in.readString();
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubTitleInfo> CREATOR = new Creator<SubTitleInfo>() {
        @Override
        public SubTitleInfo createFromParcel(Parcel in) {
            return new SubTitleInfo(in);
        }

        @Override
        public SubTitleInfo[] newArray(int size) {
            return new SubTitleInfo[size];
        }
    };
}
