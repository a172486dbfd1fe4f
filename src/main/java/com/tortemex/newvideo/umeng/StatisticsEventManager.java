package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Every statistics event goes out here, to Umeng, as an event id with its parameters.
 */
public class StatisticsEventManager {

    /**
     * A null context sends nothing; null parameters send the bare event id.
     */
    public static void sendStatisticsEvent(Context context, String eventId, Map<String, Object> params) {
        if (context == null || eventId == null) {
            return;
        }
        if (params == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEventObject(context, eventId, params);
        }
    }
}
