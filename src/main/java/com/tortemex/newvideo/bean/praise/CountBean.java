/*
 * Per-_id counters for read, praise, collect and subscribe, which CountJson returns as a list; the
 * bean can travel as Serializable or as Parcelable.
 */
package com.tortemex.newvideo.bean.praise;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * list返回某type多个指定_id对应的点赞收藏数量
 */
public class CountBean implements Serializable,Parcelable {
    /**
     * Defaults keep every count at 0 and the id empty when a field is not set.
     */
    public String _id = "";
    public int read = 0;
    public int praise = 0;
    public int collect = 0;
    public int subscribe = 0;

    public CountBean(){
    }

    /**
     * Reads must follow writeToParcel's order exactly (_id, read, praise, collect, subscribe);
     * reordering either side shifts every value.
     */
    protected CountBean(Parcel in) {
        _id = in.readString();
        read = in.readInt();
        praise = in.readInt();
        collect = in.readInt();
        subscribe = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeInt(read);
        dest.writeInt(praise);
        dest.writeInt(collect);
        dest.writeInt(subscribe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountBean> CREATOR = new Creator<CountBean>() {
        @Override
        public CountBean createFromParcel(Parcel in) {
            return new CountBean(in);
        }

        @Override
        public CountBean[] newArray(int size) {
            return new CountBean[size];
        }
    };
}
