/*
 * Carries the result of a bind check, a message and two int flags, as a Parcelable so Android can
 * pass it between components. writeToParcel and the Parcel constructor write and read the three
 * fields in one fixed order. CREATOR is the factory Android calls to rebuild an instance or an
 * array from a Parcel.
 */
package com.tortemex.newvideo.shows.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @className: BindCheckResult
 */
public class BindCheckResult implements Parcelable {

    private String message;

    private int user_exist;

    private int account_exist;


    /**
     * Reads the fields in the order writeToParcel writes them: the string first, then user_exist,
     * then account_exist. Changing one order without the other would put the wrong value in each
     * field.
     */
    protected BindCheckResult(Parcel in) {
        message = in.readString();
        user_exist = in.readInt();
        account_exist = in.readInt();
    }

    public static final Creator<BindCheckResult> CREATOR = new Creator<BindCheckResult>() {
        @Override
        public BindCheckResult createFromParcel(Parcel in) {
            return new BindCheckResult(in);
        }

        @Override
        public BindCheckResult[] newArray(int size) {
            return new BindCheckResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
        parcel.writeInt(user_exist);
        parcel.writeInt(account_exist);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUser_exist() {
        return user_exist;
    }

    public void setUser_exist(int user_exist) {
        this.user_exist = user_exist;
    }

    public int getAccount_exist() {
        return account_exist;
    }

    public void setAccount_exist(int account_exist) {
        this.account_exist = account_exist;
    }

}
