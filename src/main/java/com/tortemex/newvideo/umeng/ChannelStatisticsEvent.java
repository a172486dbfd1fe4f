/*
 * Reports a nav_channel_view event with the channel name, the channel it was reached from and the
 * time spent there.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页各channel页面停留时长事件
 */
public class ChannelStatisticsEvent implements StatisticsEvent {

    private long duration;
    private String refer_channel;
    private String name;

    public ChannelStatisticsEvent(String name, String refer_channel, long duration) {
        this.name = name;
        this.refer_channel = refer_channel;
        this.duration = duration;
    }

    @Override
    public void statisticsEvent(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("refer_channel", refer_channel);
        // The channel's own name is reported as both name and exit_channel.
        params.put("exit_channel", name);
        // The duration is divided by 1000 and truncated, so 2500 becomes 2 and anything under 1000
        // becomes 0.
        params.put("duration", (int)(duration/1000));
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
    }

    @Override
    public String getEventId() {
        return "nav_channel_view";
    }
}
