/*
 * Serializable and Parcelable counts of reads, praises, collections and subscriptions for one id.
 * The Parcel constructor reads the fields in the same order writeToParcel writes them, so adding a
 * field means changing both in step.
 */
package com.elnonor.core.bean.praise;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 点赞阅读统计实体类
 */
public class CountBean implements Serializable, Parcelable {
    public String _id = "";
    /**
     * Counts start at 0, and unlike CounterInfo.getRead there is no substitution, so a 0 stays 0
     * across a Parcel round trip.
     */
    public int read = 0;
    public int praise = 0;
    public int collect = 0;
    public int subscribe = 0;

    protected CountBean(Parcel in) {
        _id = in.readString();
        read = in.readInt();
        praise = in.readInt();
        collect = in.readInt();
        subscribe = in.readInt();
    }

    public CountBean() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeInt(read);
        dest.writeInt(praise);
        dest.writeInt(collect);
        dest.writeInt(subscribe);
    }

}
