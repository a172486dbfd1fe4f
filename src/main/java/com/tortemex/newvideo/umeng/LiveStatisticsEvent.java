/*
 * Reports the fixed event id "view_live" with the guid and title given to the constructor as its
 * payload, sent through StatisticsEventManager on each statisticsEvent call.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LiveStatisticsEvent implements StatisticsEvent {
    private String guid;
    private String title;

    public LiveStatisticsEvent(String guid, String title) {
        this.guid = guid;
        this.title = title;
    }

    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("guid", guid);
        map.put("title", title);
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    @Override
    public String getEventId() {
        return "view_live";
    }
}
