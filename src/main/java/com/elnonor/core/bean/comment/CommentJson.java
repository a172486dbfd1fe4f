/*
 * Wraps one CommentInfo with a status string and a StatusInfo, and carries all three across
 * Android Parcels in the order status, data, statusInfo, which the Parcel constructor reads back
 * in the same order.
 */
package com.elnonor.core.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.elnonor.core.bean.StatusInfo;

public class CommentJson implements android.os.Parcelable {
    public StatusInfo statusInfo;

    public CommentInfo data;
    public String status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // data goes through CommentInfo.writeToParcel, so its replies are written too; null data
        // reads back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.statusInfo, flags);
    }


    protected CommentJson(Parcel in) {
        this.status = in.readString();
        this.data = in.readParcelable(CommentInfo.class.getClassLoader());
        this.statusInfo = in.readParcelable(StatusInfo.class.getClassLoader());
    }

    public CommentJson() {
    }

    public static final Parcelable.Creator<CommentJson> CREATOR = new Parcelable.Creator<CommentJson>() {
        @Override
        public CommentJson createFromParcel(Parcel source) {
            return new CommentJson(source);
        }

        @Override
        public CommentJson[] newArray(int size) {
            return new CommentJson[size];
        }
    };
}
