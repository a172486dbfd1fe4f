/*
 * Holds a tag id and title and carries both across Android Parcels as two strings.
 */
package com.elnonor.core.bean.awhile;

import android.os.Parcel;
import android.os.Parcelable;

public class AwhileTag implements Parcelable {
    public String _id;
    public String title;

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.title);
    }

    public AwhileTag() {
    }

    /**
     * Reads _id then title, matching the write order; a null written there reads back as null.
     */
    protected AwhileTag(Parcel in) {
        this._id = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<AwhileTag> CREATOR = new Parcelable.Creator<AwhileTag>() {
        @Override
        public AwhileTag createFromParcel(Parcel source) {
            return new AwhileTag(source);
        }

        @Override
        public AwhileTag[] newArray(int size) {
            return new AwhileTag[size];
        }
    };
}
