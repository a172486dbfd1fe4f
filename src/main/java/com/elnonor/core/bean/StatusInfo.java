/*
 * Carries one message string through a Parcel. writeToParcel writes it, and the protected
 * constructor, reached through CREATOR, reads it back.
 */
package com.elnonor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's explanation of a status, e.g. {"message":"..."}.
 */
public class StatusInfo implements Parcelable {

    public String message;

    public StatusInfo() {
    }

    protected StatusInfo(Parcel in) {
        // Reads must follow the order writeToParcel writes in. With one field, the order is just
        // the message.
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatusInfo> CREATOR = new Creator<StatusInfo>() {
        @Override
        public StatusInfo createFromParcel(Parcel in) {
            return new StatusInfo(in);
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };
}
