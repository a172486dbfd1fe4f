/*
 * A LiveInfo whose no-argument constructor fixes _id to "route_play_audio" and live_status to 2.
 * The Parcel constructor and CREATOR rebuild instances only through LiveInfo's own reading, so
 * these values are not reapplied on unparceling.
 */
package com.tortemex.newvideo.business.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.elnonor.core.bean.LiveInfo;

public class RoutePlayLiveInfo extends LiveInfo {
    public RoutePlayLiveInfo() {
        this._id = "route_play_audio";
        live_status=2;
    }

    public RoutePlayLiveInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RoutePlayLiveInfo> CREATOR = new Parcelable.Creator<RoutePlayLiveInfo>() {
        @Override
        public RoutePlayLiveInfo createFromParcel(Parcel in) {
            return new RoutePlayLiveInfo(in);
        }

        @Override
        public RoutePlayLiveInfo[] newArray(int size) {
            return new RoutePlayLiveInfo[size];
        }
    };

}
