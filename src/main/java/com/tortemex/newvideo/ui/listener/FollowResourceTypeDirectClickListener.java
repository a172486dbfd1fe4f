/*
 * Opens a feed item's content and reports where it was opened from. A supplied click listener
 * fully replaces the parent's resource-type navigation. Either way, one statistics event follows,
 * chosen by whether location info was given: the list event with an empty label, or the card event
 * carrying both the location info and the location string.
 */
package com.tortemex.newvideo.ui.listener;

import android.content.Context;
import android.view.View;

import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.umeng.FollowCardPageStatisticsEvent;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.LocationInfo;

public class FollowResourceTypeDirectClickListener extends ResourceTypeDirectClickListener {

    private LocationInfo mLocationInfo;
    private View.OnClickListener clickListener;
    private String location;

    public FollowResourceTypeDirectClickListener(BaseInfo baseInfo, Context context, String location) {
        super(baseInfo, context);
        this.location = location;
    }

    public FollowResourceTypeDirectClickListener(BaseInfo baseInfo, LocationInfo locationInfo, Context context, String location) {
        super(baseInfo, context);
        this.location = location;
        this.mLocationInfo = locationInfo;
    }

    public FollowResourceTypeDirectClickListener(BaseInfo baseInfo, LocationInfo locationInfo, Context context, String location, View.OnClickListener clickListener) {
        super(baseInfo, context);
        this.location = location;
        this.mLocationInfo = locationInfo;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // Only the five-argument constructor sets clickListener; with the other two it stays null,
        // so navigation by resource type runs.
        if(clickListener != null){
            clickListener.onClick(view);
        }else{
            super.onClick(view);
        }

        if (mLocationInfo == null) {
            new FollowPageStatisticsEvent("follow_view_content", baseInfo, "", location).statisticsEvent(context);
        } else {
            new FollowCardPageStatisticsEvent("follow_3_detail", baseInfo, mLocationInfo, location).statisticsEvent(context);
        }
    }
}
