/*
 * Sends a view_label event with a single title attribute. The id is fixed, so the title is the
 * only input.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 标签统计日志
 */
public class TagStatisticsEvent implements StatisticsEvent{

    private String title;
    public TagStatisticsEvent(String title) {
        this.title = title;
    }

    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> map = new HashMap<>();
        // A null title is still put under the key, since HashMap accepts null values.
        map.put("title",title);
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    @Override
    public String getEventId() {
        return "view_label";
    }
}
