/*
 * Holds a status string, a CommentInfo payload and a StatusInfo, and flattens them to and from an
 * Android Parcel. The parcel constructor and writeToParcel handle the same three fields in the
 * same order, so CREATOR can rebuild an equal instance.
 */
package com.tortemex.newvideo.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentJson implements Parcelable {
    public String status;
    public CommentInfo data;
    public StatusInfo statusInfo;

    public static final Creator<CommentJson> CREATOR = new Creator<CommentJson>() {
        @Override
        public CommentJson createFromParcel(Parcel source) {
            return new CommentJson(source);
        }

        @Override
        public CommentJson[] newArray(int size) {
            return new CommentJson[size];
        }
    };

    public CommentJson() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping any two lines would hand each
     * later field the wrong bytes.
     */
    protected CommentJson(Parcel in) {
        this.status = in.readString();
        // Nested parcelables need a class loader that can find their class when the parcel is
        // unmarshalled.
        this.data = in.readParcelable(CommentInfo.class.getClassLoader());
        this.statusInfo = in.readParcelable(StatusInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.statusInfo, flags);
    }
}
