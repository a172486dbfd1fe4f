/*
 * Reports the fixed event id "error_hybrid" with the guid and title given at construction, sent
 * through StatisticsEventManager each time statisticsEvent is called.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HybridErrorStatisticsEvent implements StatisticsEvent {
    private String guid;
    private String title;

    public HybridErrorStatisticsEvent(String guid, String title) {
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
        return "error_hybrid";
    }
}
