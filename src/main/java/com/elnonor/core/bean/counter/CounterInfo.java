/*
 * Parcelable set of counters for one resource, which is identified by its id and type strings. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so the two
 * must change together. The read count is written through getRead, so a stored 0 comes back as 1
 * after a Parcel round trip.
 */
package com.elnonor.core.bean.counter;

import android.os.Parcel;
import android.os.Parcelable;

public class CounterInfo implements Parcelable {
    /**
     * String fields default to empty strings, so a default-constructed instance writes empty
     * strings to the Parcel rather than null.
     */
    public String _id = "";
    public String resource_id = "";
    public String resource_type = "";
    public int praise;
    /**
     * Kept private so outside reads go through getRead, which turns 0 into 1.
     */
    private int read;
    public int subscribe;
    public int collect;
    public int share;
    public int comment;
    public int dynamic;
    public int download;

    /**
     * Android uses this to rebuild instances from a Parcel with the protected constructor below.
     */
    public static final Creator<CounterInfo> CREATOR = new Creator<CounterInfo>() {
        @Override
        public CounterInfo createFromParcel(Parcel in) {
            return new CounterInfo(in);
        }

        @Override
        public CounterInfo[] newArray(int size) {
            return new CounterInfo[size];
        }
    };

    public CounterInfo() {
    }

    protected CounterInfo(Parcel in) {
        _id = in.readString();
        resource_id = in.readString();
        resource_type = in.readString();
        praise = in.readInt();
        // Arrives through setRead; because the writer sent getRead, a 0 written by this class
        // arrives here as 1.
        setRead(in.readInt());
        subscribe = in.readInt();
        collect = in.readInt();
        share = in.readInt();
        comment = in.readInt();
        dynamic = in.readInt();
        download = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(resource_id);
        dest.writeString(resource_type);
        dest.writeInt(praise);
        // Sent through getRead, so a raw 0 goes out as 1.
        dest.writeInt(getRead());
        dest.writeInt(subscribe);
        dest.writeInt(collect);
        dest.writeInt(share);
        dest.writeInt(comment);
        dest.writeInt(dynamic);
        dest.writeInt(download);
    }

    /**
     * 阅读数为0时按1返回
     */
    public int getRead() {
        // Worked values: 0 gives 1, 5 gives 5, and a negative count passes through unchanged.
        int read = this.read;
        return read == 0 ? 1 : read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    @Override
    public String toString() {
        // Prints the raw field, so it shows read=0 where getRead would return 1.
        return "CounterInfo{" +
                "_id='" + _id + '\'' +
                ", resource_id='" + resource_id + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", praise=" + praise +
                ", read=" + read +
                ", subscribe=" + subscribe +
                ", collect=" + collect +
                ", share=" + share +
                ", comment=" + comment +
                '}';
    }
}
