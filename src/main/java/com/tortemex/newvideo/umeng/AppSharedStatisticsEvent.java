/*
 * Sends a share_app statistics event through StatisticsEventManager with the given context,
 * carrying the platform set in the constructor as its only parameter. It then prints the event id
 * and the parameters to standard output.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppSharedStatisticsEvent implements StatisticsEvent {
    
    private String platform;
    
    public AppSharedStatisticsEvent(String platform) {
        this.platform = platform;
    }
    
    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", platform);
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
        System.out.println("statistics " + getEventId() + " params " + params);
    }
    
    @Override
    public String getEventId() {
        return "share_app";
    }
}
