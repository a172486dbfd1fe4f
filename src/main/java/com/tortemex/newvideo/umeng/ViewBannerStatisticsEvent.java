/*
 * Builds one "view_banner" event from three values fixed at construction and sends it through
 * StatisticsEventManager, which drops it when the context is null.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A banner of the home header was shown: its title, resource type and resource id.
 */
public class ViewBannerStatisticsEvent implements StatisticsEvent {
    private final String title;
    private final String resourceType;
    private final String resourceId;

    public ViewBannerStatisticsEvent(String title, String resourceType, String resourceId) {
        this.title = title;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
    }

    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("resource_type", resourceType);
        params.put("resource_id", resourceId);
        // The map always holds all three keys; a null title, type or id still goes in, with a null
        // value.
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
    }

    @Override
    public String getEventId() {
        return "view_banner";
    }
}
