/*
 * Sends an event with only its id and an empty attribute map, for clicks that need no other data.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;

/**
 *
 * 简单点击
 */
public class SimpleViewClickStatisticsEvent implements StatisticsEvent{
    String eventId;

    public SimpleViewClickStatisticsEvent(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void statisticsEvent(Context context) {
        // Each call passes a fresh empty map rather than null.
        HashMap<String, Object> map = new HashMap<>();
        StatisticsEventManager.sendStatisticsEvent(context,getEventId(),map);

    }

    @Override
    public String getEventId() {
        return eventId;
    }
}
