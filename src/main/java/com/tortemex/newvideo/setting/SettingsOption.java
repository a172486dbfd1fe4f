/*
 * Parcelable holder for one settings entry: its text, an image resource id, a type code and a data
 * string.
 */
package com.tortemex.newvideo.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsOption implements Parcelable {

    public String text;
    public int imageRes;
    public int type;
    public String data;

    public SettingsOption() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them: text, imageRes, type, data.
     * Changing one order without the other mixes up the values.
     */
    protected SettingsOption(Parcel in) {
        this.text = in.readString();
        this.imageRes = in.readInt();
        this.type = in.readInt();
        this.data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.imageRes);
        dest.writeInt(this.type);
        dest.writeString(this.data);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SettingsOption> CREATOR = new Creator<SettingsOption>() {
        @Override
        public SettingsOption createFromParcel(Parcel source) {
            return new SettingsOption(source);
        }

        @Override
        public SettingsOption[] newArray(int size) {
            return new SettingsOption[size];
        }
    };
}
