/*
 * Carries a bind-check result, a message plus two integer flags, so Android can pass it between
 * components as a Parcelable.
 */
package com.tortemex.newvideo.business.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BindCheckResult implements Parcelable {
    private String message;
    private int user_exist;
    private int account_exist;

    /**
     * Reads the fields in the same order that writeToParcel writes them: string, then user_exist,
     * then account_exist. Changing either order would load one flag's value into the other.
     */
    protected BindCheckResult(Parcel in) {
        message = in.readString();
        user_exist = in.readInt();
        account_exist = in.readInt();
    }

    /**
     * The framework uses this to rebuild instances and typed arrays from a parcel.
     */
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
        // Zero means the parcel holds no special objects such as file descriptors.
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
