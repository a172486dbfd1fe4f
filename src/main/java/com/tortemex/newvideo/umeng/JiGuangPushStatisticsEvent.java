/*
 * Sends a push-notification analytics event. The constructor stores the resource and message
 * fields. statisticsEvent adds the device platform, the network type, a fixed version value and
 * the current formatted time, then sends all of them under the stored event id.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.elnonor.utils.DateUtils;
import com.elnonor.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

public class JiGuangPushStatisticsEvent implements StatisticsEvent {

    private String evetnId;//事件类型
    private String resource_id;
    private String resource_type;
    private String title;
    private String content;

    public JiGuangPushStatisticsEvent(String evetnId, String resource_id, String resource_type, String title, String content) {
        this.evetnId = evetnId;
        this.resource_id = resource_id;
        this.resource_type = resource_type;
        this.title = title;
        this.content = content;
    }

    @Override
    public void statisticsEvent(Context context) {

        Map<String, Object> params = new HashMap<>();
        params.put("resource_id",resource_id);
        params.put("resource_type",resource_type);
        params.put("title",title);
        params.put("content",content);
        params.put("device","Android");
        // The network type and event time are read when the event is sent, not when it is built.
        params.put("network_type",NetUtils.getNetType(context));
        params.put("version",5050701);
        params.put("event_time", DateUtils.getFormatCurTime());
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
    }

    @Override
    public String getEventId() {
        return evetnId;
    }
}
