package com.elnonor.upgrade.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * String fields start as "" so a freshly constructed instance never writes null text.
 */
public class VersionInfo implements Parcelable {


    public String _id = "";
    public String title = "";
    public String platform = "";
    public int product_type;
    public int version;
    public int forced;
    public String url = "";

    public int prompt;
    public String tips = "";
    public String content = "";
    public String created_time = "";
    public String published_time = "";
    public String modified_time = "";

    public VersionInfo() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods together, or every later field is read from the wrong position.
     */
    protected VersionInfo(Parcel in) {
        _id = in.readString();
        title = in.readString();
        platform = in.readString();
        product_type = in.readInt();
        version = in.readInt();
        forced = in.readInt();
        url = in.readString();
        prompt = in.readInt();
        tips = in.readString();
        content = in.readString();
        created_time = in.readString();
        published_time = in.readString();
        modified_time = in.readString();
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(title);
        parcel.writeString(platform);
        parcel.writeInt(product_type);
        parcel.writeInt(version);
        parcel.writeInt(forced);
        parcel.writeString(url);
        parcel.writeInt(prompt);
        parcel.writeString(tips);
        parcel.writeString(content);
        parcel.writeString(created_time);
        parcel.writeString(published_time);
        parcel.writeString(modified_time);
    }
}
