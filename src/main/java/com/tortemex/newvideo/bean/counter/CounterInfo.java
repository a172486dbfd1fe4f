/*
 * Holds engagement counts for one resource, identified by id, resource id and resource type, and
 * flattens them to an Android Parcel. The parcel constructor and writeToParcel handle the same ten
 * fields in the same order, and both go through getRead and setRead rather than the raw read
 * field.
 */
package com.tortemex.newvideo.bean.counter;

import android.os.Parcel;
import android.os.Parcelable;

public class CounterInfo implements Parcelable {
    /**
     * Ids start empty, but the parcel constructor can still set them to null if null was written.
     */
    public String _id = "";
    public String resource_id = "";
    public String resource_type = "";
    public int praise;
    private int read;
    public int subscribe;
    public int collect;
    public int share;
    public int comment;
    public int dynamic;

    public CounterInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.resource_id);
        dest.writeString(this.resource_type);
        dest.writeInt(this.praise);
        // Writes the reported value, so a raw read of 0 is sent as 1 and arrives as 1 on the other
        // side.
        dest.writeInt(this.getRead());
        dest.writeInt(this.subscribe);
        dest.writeInt(this.collect);
        dest.writeInt(this.share);
        dest.writeInt(this.comment);
        dest.writeInt(this.dynamic);
    }

    /**
     * Order must mirror writeToParcel exactly, since each readInt just takes the next int in the
     * parcel.
     */
    protected CounterInfo(Parcel in) {
        this._id = in.readString();
        this.resource_id = in.readString();
        this.resource_type = in.readString();
        this.praise = in.readInt();
        this.setRead(in.readInt());
        this.subscribe = in.readInt();
        this.collect = in.readInt();
        this.share = in.readInt();
        this.comment = in.readInt();
        this.dynamic = in.readInt();
    }

    public static final Creator<CounterInfo> CREATOR = new Creator<CounterInfo>() {
        @Override
        public CounterInfo createFromParcel(Parcel source) {
            return new CounterInfo(source);
        }

        @Override
        public CounterInfo[] newArray(int size) {
            return new CounterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    // An unset read count is reported as 1
    public int getRead() {
        // For example, raw 0 gives 1 and raw 5 gives 5; negative values pass through unchanged.
        return read == 0 ? 1 : read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    @Override
    public String toString() {
        // Prints the raw read field, so an unset count shows 0 here even though getRead returns 1;
        // dynamic is not printed.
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
