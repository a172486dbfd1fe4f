/*
 * A ticker item that reuses ArticleInfo's data and parcel layout unchanged and presets importance
 * to 1.
 */
package com.elnonor.core.bean;

import android.os.Parcel;

public class TickerInfo extends ArticleInfo {

    {
        // Instance initializers run right after the super constructor, so this 1 replaces any
        // importance that super(in) read from a parcel.
        importance = 1;//0品牌自定义,1默认显示品牌头像,2默认显示凤凰头像
    }

    public TickerInfo() {
    }

    protected TickerInfo(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getImportance() {
        return importance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<TickerInfo> CREATOR = new Creator<TickerInfo>() {
        @Override
        public TickerInfo createFromParcel(Parcel in) {
            return new TickerInfo(in);
        }

        @Override
        public TickerInfo[] newArray(int size) {
            return new TickerInfo[size];
        }
    };
}
