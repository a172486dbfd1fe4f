/*
 * A VideoInfo whose no-argument constructor fixes _id to "route_play_audio". The Parcel
 * constructor and CREATOR rebuild instances only through VideoInfo's own reading, so that value
 * comes from the parcel.
 */
package com.tortemex.newvideo.business.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.elnonor.core.bean.VideoInfo;

public class RoutePlayVideoInfo extends VideoInfo {

    public RoutePlayVideoInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RoutePlayVideoInfo> CREATOR = new Parcelable.Creator<RoutePlayVideoInfo>() {
        @Override
        public RoutePlayVideoInfo createFromParcel(Parcel in) {
            return new RoutePlayVideoInfo(in);
        }

        @Override
        public RoutePlayVideoInfo[] newArray(int size) {
            return new RoutePlayVideoInfo[size];
        }
    };

    public RoutePlayVideoInfo() {
        this._id = "route_play_audio";
    }

}
