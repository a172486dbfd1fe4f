/*
 * Builds a search event holding the keyword and, when a channel was given, the channel under the
 * key title. The event id comes from the caller.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchStatisticsEvent implements StatisticsEvent {

    private String keyword;
    private String eventId;
    private String channel;

    public SearchStatisticsEvent(String keyword, String eventId) {
        this.keyword = keyword;
        this.eventId = eventId;
    }


    /**
     * The argument order differs from the two-argument form because channel comes first. A swapped
     * call would send the channel as the keyword.
     */
    public SearchStatisticsEvent(String channel, String keyword, String eventId) {
        this.channel = channel;
        this.keyword = keyword;
        this.eventId = eventId;
    }


    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // A null or empty channel, as the two-argument constructor leaves it, adds no title key.
        if (!TextUtils.isEmpty(channel)) {
            map.put("title", channel);
        }
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), map);
    }

    @Override
    public String getEventId() {
        return eventId;
    }
}
