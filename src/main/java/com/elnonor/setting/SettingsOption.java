/*
 * A Parcelable holder for one settings choice, so it can travel in a Bundle or Intent: display
 * text, an image resource id, an int type and a string payload.
 */
package com.elnonor.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsOption implements Parcelable {

    public String text;
    public int imageRes;
    public int type;
    public String data;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order text, imageRes, type, data, and the Parcel constructor
        // must read them in exactly this order, or values shift into the wrong fields.
        dest.writeString(this.text);
        dest.writeInt(this.imageRes);
        dest.writeInt(this.type);
        dest.writeString(this.data);
    }

    public SettingsOption() {
    }

    protected SettingsOption(Parcel in) {
        this.text = in.readString();
        this.imageRes = in.readInt();
        this.type = in.readInt();
        this.data = in.readString();
    }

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
